/*
 * Completes CommentAdapter.deleteComment once the status change is saved. On success it toasts,
 * drops the row at pendingDeletePosition, redraws and refits the ListView. On failure it toasts an
 * error and the row stays.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class DeleteCommentCallback implements SaveCallback{

  final CommentAdapter adapter;

  DeleteCommentCallback(CommentAdapter adapter){
    this.adapter=adapter;
  }

  @Override
  public void done(ParseException e){
    if(e==null){
      Toast.makeText(adapter.activity.getApplicationContext(),
          R.string.comment_delete_success,Toast.LENGTH_SHORT).show();
      // The row removed is pendingDeletePosition, the DataManager position that deleteComment
      // read.
      adapter.comments.remove(adapter.pendingDeletePosition);
      adapter.notifyDataSetChanged();

      // Refitting after the removal shrinks the ListView by the removed row.
      adapter.fitListViewHeight(adapter.listView);
    }
    else{
      Toast.makeText(adapter.activity.getApplicationContext(),R.string.comment_delete_error,
          Toast.LENGTH_SHORT).show();
    }
  }
}
