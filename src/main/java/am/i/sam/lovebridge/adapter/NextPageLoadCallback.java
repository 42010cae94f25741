package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.sam.lovebridge.AppUtils;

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
      // nothing is added and the error shows.
      adapter.items.addAll(posts);
      adapter.notifyDataSetChanged();
    }
    AppUtils.endPageLoad(adapter.activity,e,R.id.grid_post_loading);
  }
}
