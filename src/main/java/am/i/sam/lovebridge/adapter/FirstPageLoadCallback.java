package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.sam.lovebridge.AppUtils;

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
    // Replaces the items like a full reload, or shows the error, then hides the loading
    // indicator if the grid still shows.
    if(e==null){
      adapter.items=posts;
      adapter.notifyDataSetChanged();
    }
    AppUtils.endPageLoad(adapter.activity,e,R.id.grid_post_loading);
  }
}
