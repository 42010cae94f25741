package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class NextPageLoadCallback implements FindCallback<ParseObject>{
  final SearchPostAdapter adapter;

  NextPageLoadCallback(SearchPostAdapter adapter){
    this.adapter=adapter;
  }

  @Override
  public void done(List<ParseObject> posts,ParseException e){
    if(e==null){
      // Appends to the current items, so items must be a list that accepts addAll. On error
      // nothing is added and the indicator stays.
      adapter.items.addAll(posts);
      adapter.notifyDataSetChanged();

      adapter.activity.findViewById(R.id.content_frame).findViewById(R.id.grid_post_loading)
          .setVisibility(View.GONE);
    }
  }
}
