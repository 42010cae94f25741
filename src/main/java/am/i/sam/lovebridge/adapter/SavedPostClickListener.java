/*
 * Opens a saved post's detail screen after fetching the live post by id. The id comes from the
 * local record's postid, or from the remote object's postId field. The fetch result goes to
 * PostFetchCallback, which decides whether to start the activity.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.PostDetailActivity;
import am.i.sam.lovebridge.model.SavedPost;

import android.content.Intent;
import android.view.View;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class SavedPostClickListener implements View.OnClickListener{
  final SavedPostAdapter adapter;
  int position;

  public SavedPostClickListener(SavedPostAdapter adapter,int position){
    this.adapter=adapter;
    this.position=position;
  }

  @Override
  public void onClick(View view){
    Intent intent=new Intent(adapter.activity,PostDetailActivity.class);

    String postId=adapter.local?((SavedPost)adapter.getItem(position)).postid:((ParseObject)adapter
        .getItem(position)).getString("postId");

    ParseQuery<ParseObject> query=new ParseQuery<ParseObject>("Post");
    query.whereEqualTo("status",1);
    query.getInBackground(postId,new PostFetchCallback(this,intent));
  }

}
