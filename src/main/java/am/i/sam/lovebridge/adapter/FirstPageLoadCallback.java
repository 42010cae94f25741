package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FirstPageLoadCallback implements FindCallback<ParseObject>{
  final SearchPostAdapter adapter;

  FirstPageLoadCallback(SearchPostAdapter adapter){
    this.adapter=adapter;
  }

  @Override
  public void done(List<ParseObject> posts,ParseException e){
    // Replaces the items like a full reload, then hides the loading indicator. On error the
    // indicator stays visible.
    if(e==null){
      adapter.items=posts;
      adapter.notifyDataSetChanged();

      adapter.activity.findViewById(R.id.content_frame).findViewById(R.id.grid_post_loading)
          .setVisibility(View.GONE);
    }
  }
}
