package am.i.sam.lovebridge.adapter;

import am.i.sam.lovebridge.model.SavedPost;

import android.content.DialogInterface;
import android.widget.Toast;

import com.parse.ParseObject;

import java.util.Collections;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
  final DeletePostLongClickListener parent;

  ConfirmDeleteListener(DeletePostLongClickListener parent){
    this.parent=parent;
  }

  @Override
  public void onClick(DialogInterface dialog,int which){
    // A local record is deleted synchronously. A remote one is deleted in the background, and
    // SavedPostDeleteCallback removes its row once the server reports the result.
    if(parent.adapter.local){
      ((SavedPost)parent.adapter.getItem(parent.position)).delete();
      parent.adapter.posts.remove(parent.position);
    }
    else{
      ParseObject post=(ParseObject)parent.adapter.getItem(parent.position);
      // This Parse SDK's deleteInBackground reports success even when the request fails, and
      // deleteAllInBackground hands the failure on.
      ParseObject.deleteAllInBackground(Collections.singletonList(post),
          new SavedPostDeleteCallback(parent.adapter,post));
      return;
    }

    Toast.makeText(parent.adapter.activity.getApplicationContext(),"删除成功",
        Toast.LENGTH_SHORT).show();
    parent.adapter.notifyDataSetChanged();

  }
}
