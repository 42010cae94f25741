/*
 * Redraws SavedImageAdapter on the handler's thread whenever a message with what set to 1 arrives;
 * ThumbnailLoader sends one for each thumbnail.
 */
package am.i.sam.lovebridge.adapter;

import android.os.Handler;
import android.os.Message;

class ThumbnailHandler extends Handler{
  final SavedImageAdapter adapter;

  ThumbnailHandler(SavedImageAdapter adapter){
    super();
    this.adapter=adapter;
  }

  @Override
  public void handleMessage(Message msg){
    if(msg.what==1){
      adapter.notifyDataSetChanged();
    }
    super.handleMessage(msg);
  }
}
