package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Replaces the adapter's items with the fetched posts. On error the old items stay, nothing is
 * redrawn and the error shows.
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
    else{
      Toast.makeText(adapter.activity.getApplicationContext(),R.string.network_error,
          Toast.LENGTH_SHORT).show();
    }
  }
}
