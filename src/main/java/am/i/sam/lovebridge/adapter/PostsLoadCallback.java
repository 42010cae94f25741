package am.i.sam.lovebridge.adapter;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Replaces the adapter's items with the fetched posts. On error the old items stay and nothing is
 * redrawn.
 */
class PostsLoadCallback implements FindCallback<ParseObject>{
  final SearchPostAdapter adapter;

  PostsLoadCallback(SearchPostAdapter adapter){
    this.adapter=adapter;
  }

  @Override
  public void done(List<ParseObject> posts,ParseException e){
    if(e==null){
      adapter.items=posts;
      adapter.notifyDataSetChanged();

    }
  }
}
