/*
 * Shows the newest comments of one Parse post in a ListView and resizes that ListView to the full
 * height of its rows after every change. loadComments asks for the post's comments not marked
 * status -1, newest first, up to pageSize. CommentsLoadCallback then replaces the list and grows
 * pageSize by the number fetched, so the next load asks for more. addComment puts a new comment at
 * the top. deleteComment marks one comment status -1 on the server, and DeleteCommentCallback
 * removes its row. Avatars are downloaded for each bound row by AvatarLoadCallback.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.sam.lovebridge.DataManager;
import am.sam.lovebridge.AppUtils;

import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter{
  /**
   * Newest first, matching the query order and addComment's insert at index 0.
   */
  List<ParseObject> comments;
  ActionBarActivity activity;
  /**
   * Query limit: starts at 5 and grows by the count each load returns. Example: 5 becomes 10 after
   * a load of 5, then 20 after a load of 10.
   */
  int pageSize;
  ListView listView;
  private ParseObject post;
  /**
   * Row of the comment whose delete is in flight; DeleteCommentCallback removes this index.
   */
  int pendingDeletePosition;

  public CommentAdapter(ActionBarActivity activity,ListView listView,ParseObject post){
    super();
    this.activity=activity;
    this.comments=new ArrayList();
    this.post=post;
    pageSize=5;
    this.listView=listView;

    loadComments(false);
  }

  public void deleteComment(){
    // The row to delete comes from the DataManager singleton, so it must be set before this call.
    // A position outside the list throws here, before anything is saved.
    int position=DataManager.getInstance().getPosition();
    pendingDeletePosition=position;
    ParseObject comment=comments.get(position);
    // Soft delete: status -1 keeps the record but hides it from loadComments' query.
    comment.put("status",-1);
    comment.saveInBackground(new DeleteCommentCallback(this));
  }

  public void addComment(ParseObject comment){
    // Index 0 keeps the newest-first order, and the refit grows the ListView by the new row.
    comments.add(0,comment);
    this.notifyDataSetChanged();
    this.fitListViewHeight(listView);
  }

  public void loadComments(boolean showToast){
    ParseQuery<ParseObject> query=ParseQuery.getQuery("Comment");
    query.whereEqualTo("post",post);
    query.whereNotEqualTo("status",-1);
    // Fetches each comment's user with it, so getView can read the user's name and image without
    // another request.
    query.include("user");
    query.orderByDescending("createdAt");
    query.setLimit(pageSize);

    query.findInBackground(new CommentsLoadCallback(this,showToast));
  }

  /**
   * Sets the height to the sum of the row heights plus the dividers between them. Example: 3 rows
   * of 100px with a 2px divider give 300+2*2=304; no rows give 0.
   */
  public boolean fitListViewHeight(ListView listView){
    int count=getCount();
    int totalHeight=0;

    // Each row is built fresh, with no recycled view, and measured unconstrained (0 is
    // UNSPECIFIED). Because getView runs again for every row, every avatar download starts again
    // here.
    for (int i=0; i < count; i++ ){
      View listItem=getView(i,null,listView);
      listItem.measure(0,0); // 计算子项View 的宽高
      totalHeight+=listItem.getMeasuredHeight(); // 统计所有子项的总高度
    }

    ViewGroup.LayoutParams params=listView.getLayoutParams();
    params.height=totalHeight+(listView.getDividerHeight()*Math.max(count-1,0));
    // listView.getDividerHeight()获取子项间分隔符占用的高度
    // params.height最后得到整个ListView完整显示需要的高度
    listView.setLayoutParams(params);
    listView.requestLayout();
    return true;
  }

  @Override
  public int getCount(){
    return comments.size();
  }

  @Override
  public Object getItem(int position){
    return comments.get(position);
  }

  @Override
  public long getItemId(int position){
    return position;
  }

  @Override
  public View getView(int position,View view,ViewGroup parent){
    if(view==null){
      view=View.inflate(activity,R.layout.comment_item,null);
    }

    ImageView userImage=(ImageView)view.findViewById(R.id.comment_user_icon);

    ParseObject comment=comments.get(position);
    // Relies on include("user") in loadComments to have the user's fields present.
    ParseUser user=comment.getParseUser("user");
    ParseFile file=user.getParseFile("image");

    // A user with no image gets the default drawable; otherwise the background download fills the
    // view later.
    if(file==null){
      userImage.setImageResource(R.drawable.rihno);
    }
    else{
      file.getDataInBackground(new AvatarLoadCallback(this,userImage));
    }

    TextView username=(TextView)view.findViewById(R.id.comment_user);
    username.setText(comments.get(position).getParseObject("user").getString("username"));

    TextView date=(TextView)view.findViewById(R.id.comment_date);
    Date createTime=comments.get(position).getCreatedAt();
    date.setText(AppUtils.formatDate(createTime));

    TextView commentContent=(TextView)view.findViewById(R.id.comment_content);
    String person=comment.getString("person");
    // A comment addressed to a person gets a colored "@person: " prefix, built as HTML with the
    // users' text escaped.
    if(person!=null){
      commentContent.setText(Html.fromHtml("<font color=#01c4b6>@"+TextUtils.htmlEncode(person)+"</font>"+": "
          +TextUtils.htmlEncode(comment.getString("content"))));
    }
    else{
      // Without an addressee the content is shown as plain text, with no HTML parsing.
      commentContent.setText(comment.getString("content"));
    }

    return view;
  }

}
