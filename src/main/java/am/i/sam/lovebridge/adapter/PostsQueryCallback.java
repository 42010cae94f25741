/*
 * Replaces SavedPostAdapter's posts with the user's remote saved posts and redraws. On error it
 * does nothing, so the old list stays and no message shows.
 */
package am.i.sam.lovebridge.adapter;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class PostsQueryCallback implements FindCallback<ParseObject>{
  final SavedPostAdapter adapter;

  PostsQueryCallback(SavedPostAdapter adapter){
    this.adapter=adapter;
  }

  @Override
  public void done(List<ParseObject> posts,ParseException e){
    if(e==null){
      adapter.posts=posts;
      adapter.notifyDataSetChanged();
    }
  }
}
