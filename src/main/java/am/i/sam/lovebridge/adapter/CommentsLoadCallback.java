/*
 * Handles the result of CommentAdapter.loadComments. On success it replaces the adapter's comments
 * and adds their count to pageSize, so the next load fetches more. It then redraws, optionally
 * toasts success and resizes the ListView to fit. On failure it toasts a network error and leaves
 * the list as it was.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class CommentsLoadCallback implements FindCallback<ParseObject>{
  final CommentAdapter adapter;
  final boolean showToast;

  CommentsLoadCallback(final CommentAdapter adapter,boolean showToast){
    this.adapter=adapter;
    this.showToast=showToast;
  }

  @Override
  public void done(List<ParseObject> comments,ParseException e){
    if(e==null){
      adapter.pageSize+=comments.size();
      adapter.comments=comments;
      adapter.notifyDataSetChanged();

      if(showToast){
        Toast.makeText(adapter.activity.getApplicationContext(),
            R.string.comment_load_success,Toast.LENGTH_SHORT).show();
      }
      adapter.fitListViewHeight(adapter.listView);
    }
    else{
      Toast.makeText(adapter.activity.getApplicationContext(),R.string.network_error,
          Toast.LENGTH_SHORT).show();
    }
  }
}
