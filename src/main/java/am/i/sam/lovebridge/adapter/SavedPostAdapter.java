/*
 * Lists saved posts by title from one of two sources chosen at construction: local SavedPost
 * records, or Parse SavedPost objects of the current user. Local loads finish at once; remote ones
 * finish in PostsQueryCallback. Each row gets a click listener that opens the post and a
 * long-click listener that offers deletion, both bound to its position.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.model.SavedPost;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class SavedPostAdapter extends BaseAdapter{

  Activity activity;
  boolean local;

  /**
   * Holds SavedPost items when local is set and ParseObject items otherwise; getView and the
   * listeners cast by the local flag.
   */
  List posts;

  /**
   * local is unboxed on assignment, so a null Boolean throws.
   */
  public SavedPostAdapter(Activity activity,Boolean local){
    super();
    this.activity=activity;
    this.posts=new ArrayList();
    this.local=local;
  }

  public void loadPosts(){
    if(local){
      posts=SavedPost.listAll(SavedPost.class);
      notifyDataSetChanged();
    }
    else{
      ParseQuery<ParseObject> query=ParseQuery.getQuery("SavedPost");
      query.whereEqualTo("user",ParseUser.getCurrentUser());
      query.findInBackground(new PostsQueryCallback(this));
    }
  }

  @Override
  public int getCount(){
    return posts.size();
  }

  @Override
  public Object getItem(int position){
    return posts.get(position);
  }

  @Override
  public long getItemId(int position){
    return position;
  }

  @Override
  public View getView(final int position,View view,ViewGroup parent){
    //If no cache available, create a new view from layout
    if(view==null){
      view=View.inflate(activity,R.layout.saved_post_item,null);
    }

    String title="";
    if(local){
      title=((SavedPost)getItem(position)).title;
    }
    else{
      title=((ParseObject)getItem(position)).getString("title");
    }
    TextView titleView=(TextView)view.findViewById(R.id.saved_post_title);
    titleView.setText(title);

    view.setOnClickListener(new SavedPostClickListener(this,position));
    view.setTag(Integer.valueOf(position));
    view.setOnLongClickListener(new DeletePostLongClickListener(this,position,title));

    return view;
  }

}
