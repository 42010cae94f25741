/*
 * Opens the detail screen for a tapped search result. It stores the post at its bound position in
 * the DataManager singleton before starting PostDetailActivity.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.PostDetailActivity;
import am.sam.lovebridge.DataManager;

import android.content.Intent;
import android.view.View;

import com.parse.ParseObject;

class PostItemClickListener implements View.OnClickListener{
  final SearchPostAdapter	adapter;
  int position;

  public PostItemClickListener(SearchPostAdapter adapter,int position){
    this.adapter=adapter;
    this.position=position;
  }

  @Override
  public void onClick(View view){
    Intent postDetail=new Intent(adapter.activity,PostDetailActivity.class);
    DataManager.getInstance().setPost((ParseObject)adapter.getItem(position));
    adapter.activity.startActivity(postDetail);
  }
}
