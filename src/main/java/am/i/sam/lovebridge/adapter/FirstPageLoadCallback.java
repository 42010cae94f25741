package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.view.View;
import android.widget.Toast;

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
    else{
      Toast.makeText(adapter.activity.getApplicationContext(),R.string.network_error,
          Toast.LENGTH_SHORT).show();
    }
    View loading=adapter.activity.findViewById(R.id.content_frame).findViewById(R.id.grid_post_loading);
    if(loading!=null){
      loading.setVisibility(View.GONE);
    }
  }
}
