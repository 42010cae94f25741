package am.i.sam.lovebridge.adapter;

import am.i.sam.lovebridge.model.SavedPost;

import android.content.DialogInterface;
import android.widget.Toast;

import com.parse.ParseObject;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
  final DeletePostLongClickListener parent;

  ConfirmDeleteListener(DeletePostLongClickListener parent){
    this.parent=parent;
  }

  @Override
  public void onClick(DialogInterface dialog,int which){
    // A local record is deleted synchronously. A remote one is deleted in the background, and its
    // row is removed at once without waiting for the result.
    if(parent.adapter.local){
      ((SavedPost)parent.adapter.getItem(parent.position)).delete();
      parent.adapter.posts.remove(parent.position);
    }
    else{
      ((ParseObject)parent.adapter.getItem(parent.position)).deleteInBackground();
      parent.adapter.posts.remove(parent.position);
    }

    // The toast and the redraw happen on both paths, whatever the remote delete later reports.
    Toast.makeText(parent.adapter.activity.getApplicationContext(),"删除成功",
        Toast.LENGTH_SHORT).show();
    parent.adapter.notifyDataSetChanged();

  }
}
