/*
 * Pages full screen through every saved image, loading each page's bitmap from its file path when
 * the page is built. The record list is read once, in the constructor. deleteImage removes a
 * record from storage and from the list. getItemPosition answers POSITION_NONE, so after that
 * change the pager rebuilds its pages instead of keeping views at shifted positions.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.TouchImageView;
import am.sam.lovebridge.AppUtils;
import am.i.sam.lovebridge.model.SavedImage;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

public class SavedImagePagerAdapter extends PagerAdapter{

  private LayoutInflater inflater;
  private FragmentActivity activity;
  private List<SavedImage> images;

  public SavedImagePagerAdapter(FragmentActivity activity){
    this.activity=activity;
    images=SavedImage.listAll(SavedImage.class);
  }

  @Override
  public int getCount(){
    return this.images.size();
  }

  @Override
  public int getItemPosition(Object object){
    return POSITION_NONE;
  }

  public SavedImage getImage(int i){
    return images.get(i);
  }

  @Override
  public Object instantiateItem(ViewGroup container,int position){
    inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View viewLayout=inflater.inflate(R.layout.fullscreen_image,container,false);

    TouchImageView imgDisplay=(TouchImageView)viewLayout.findViewById(R.id.imgDisplay);

    // Decoded on the calling thread each time a page is created, with no caching.
    imgDisplay.setImageBitmap(AppUtils.loadBitmap(images.get(position).path));

    ((ViewPager)container).addView(viewLayout);

    return viewLayout;
  }

  @Override
  public void destroyItem(ViewGroup container,int position,Object object){
    ((ViewPager)container).removeView((RelativeLayout)object);
  }

  @Override
  public boolean isViewFromObject(View view,Object object){
    return view==((RelativeLayout)object);
  }

  /**
   * Deletes the stored record first, then the list entry. An index out of range throws in
   * getImage, before anything is removed.
   */
  public void deleteImage(int index){
    this.getImage(index).delete();
    this.images.remove(index);
    this.notifyDataSetChanged();
  }

}
