/*
 * Receives an avatar's bytes from a Parse file download, decodes them into a bitmap and shows it
 * in the given ImageView. On error the view keeps whatever image it already had.
 */
package am.i.sam.lovebridge.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.parse.GetDataCallback;
import com.parse.ParseException;

class AvatarLoadCallback implements GetDataCallback{
  final CommentAdapter adapter;
  final ImageView avatar;

  AvatarLoadCallback(final CommentAdapter adapter,ImageView userImage){
    this.adapter=adapter;
    this.avatar=userImage;
  }

  @Override
  public void done(byte[] data,ParseException e){
    if(e==null){
      Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);
      avatar.setImageBitmap(bitmap);
    }
  }
}
