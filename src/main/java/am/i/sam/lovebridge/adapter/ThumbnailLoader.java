/*
 * Runs on its own thread, started by loadImages, and decodes every saved image file into the
 * adapter's thumbnail list in record order. After each one it asks the handler to redraw.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.AppUtils;

import android.graphics.Bitmap;
import android.os.Message;

class ThumbnailLoader implements Runnable{
  final SavedImageAdapter adapter;

  ThumbnailLoader(SavedImageAdapter adapter){
    this.adapter=adapter;
  }

  @Override
  public void run(){
    adapter.thumbnails.clear();
    for(int i=0; i<adapter.images.size();i++ ){
      String path=adapter.images.get(i).path;
      Bitmap thumbnail=AppUtils.loadBitmap(path);
      adapter.thumbnails.add(thumbnail);
      Message msg=adapter.handler.obtainMessage();
      msg.what=1;
      msg.sendToTarget();
    }
  }
}
