/*
 * Pages through posts full screen, one TouchImageView per page, each filled in the background from
 * the post's "content" Parse file by ImageLoadCallback. A tap on an image runs
 * FinishClickListener, and a long press runs ImageLongClickListener; both get this adapter. The
 * root view of each page doubles as the page key returned from instantiateItem, which
 * isViewFromObject and destroyItem rely on.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.TouchImageView;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.List;

public class FullscreenPagerAdapter extends PagerAdapter{

  private LayoutInflater inflater;
  FragmentActivity activity;
  private List<ParseObject> posts;
  String postId;

  public FullscreenPagerAdapter(FragmentActivity activity,List<ParseObject> posts,String postId){
    this.activity=activity;
    this.posts=posts;
    this.postId=postId;
  }

  @Override
  public int getCount(){
    return this.posts.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container,int position){
    inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View viewLayout=inflater.inflate(R.layout.fullscreen_image,container,false);

    TouchImageView imgDisplay=(TouchImageView)viewLayout.findViewById(R.id.imgDisplay);

    // Each post needs a content file; if getParseFile returns null, the download call below
    // throws.
    ParseFile file=posts.get(position).getParseFile("content");

    imgDisplay.setTag(posts.get(position).getObjectId());
    file.getDataInBackground(new ImageLoadCallback(this,imgDisplay));

    imgDisplay.setOnClickListener(new FinishClickListener(this));

    imgDisplay.setOnLongClickListener(new ImageLongClickListener(this,imgDisplay));

    ((ViewPager)container).addView(viewLayout);

    return viewLayout;
  }

  @Override
  public void destroyItem(ViewGroup container,int position,Object object){
    ((ViewPager)container).removeView((RelativeLayout)object);
  }

  @Override
  public boolean isViewFromObject(View view,Object object){
    // The page layout's root must be a RelativeLayout; any other type fails this cast and the one
    // in destroyItem.
    return view==((RelativeLayout)object);
  }
}
