package am.i.sam.lovebridge.adapter;

import android.widget.Toast;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class SavedPostDeleteCallback implements DeleteCallback{

  /**
   * Removes the saved post's row only after the server has deleted it.
   */
  final SavedPostAdapter adapter;
  final ParseObject post;

  SavedPostDeleteCallback(SavedPostAdapter adapter,ParseObject post){
    this.adapter=adapter;
    this.post=post;
  }

  @Override
  public void done(ParseException e){
    if(e==null){
      adapter.posts.remove(post);
      Toast.makeText(adapter.activity.getApplicationContext(),"删除成功",Toast.LENGTH_SHORT).show();
      adapter.notifyDataSetChanged();
    }
    else{
      // On failure the row stays and only the error toast shows.
      Toast.makeText(adapter.activity.getApplicationContext(),"删除失败",Toast.LENGTH_SHORT).show();
    }
  }
}
