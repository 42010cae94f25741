/*
 * Shows saved images as square thumbnails. loadImages reads every SavedImage record, then a
 * ThumbnailLoader thread decodes each file into thumbnails and messages ThumbnailHandler after
 * each one, which redraws. getCount follows thumbnails rather than images, so rows appear one by
 * one as they are decoded. A tap opens SavedImageViewActivity with the row position.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.SquareImage;
import am.i.sam.lovebridge.model.SavedImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SavedImageAdapter extends BaseAdapter{

  List<Bitmap> thumbnails;
  List<SavedImage> images;
  Activity activity;

  /**
   * A Handler built with no arguments uses the constructing thread's looper, so the adapter must
   * be created on the UI thread for these redraws to run there.
   */
  Handler handler=new ThumbnailHandler(this);

  public SavedImageAdapter(Activity activity){
    this.activity=activity;
    this.images=new ArrayList<SavedImage>();
    this.thumbnails=new ArrayList<Bitmap>();
  }

  public void loadImages(){
    images=SavedImage.listAll(SavedImage.class);

    new Thread(new ThumbnailLoader(this)).start();
  }

  @Override
  public int getCount(){
    return this.thumbnails.size();
  }

  @Override
  public Object getItem(int position){
    return this.images.get(position);
  }

  @Override
  public long getItemId(int position){
    return position;
  }

  @Override
  public View getView(int position,View convertView,ViewGroup parent){
    View view=convertView;
    if(convertView==null){
      view=View.inflate(activity,R.layout.saved_image_item,null);
    }

    SquareImage itemImage=(SquareImage)view.findViewById(R.id.saved_image);
    itemImage.setImageBitmap(this.thumbnails.get(position));

    itemImage.setOnClickListener(new SavedImageClickListener(this,position));

    return view;
  }

}
