package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.sam.lovebridge.DataManager;

import android.content.Intent;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Opens the fetched post by storing it in DataManager before starting the activity.
 */
class PostFetchCallback implements GetCallback<ParseObject>{
  final SavedPostClickListener listener;
  final Intent intent;

  PostFetchCallback(SavedPostClickListener listener,Intent intent){
    this.listener=listener;
    this.intent=intent;
  }

  @Override
  public void done(ParseObject object,ParseException e){
    // A post that is gone (OBJECT_NOT_FOUND, no object) or no longer status 1 shows the toast; a
    // fetch by id keeps no other constraint, so the status is checked here. Other fetch errors show
    // the network error.
    if(e==null||e.getCode()==ParseException.OBJECT_NOT_FOUND){
      if(object!=null&&object.getInt("status")==1){
        DataManager.getInstance().setPost(object);
        listener.adapter.activity.startActivity(intent);
      }
      else{
        Toast.makeText(listener.adapter.activity.getApplicationContext(),
            listener.adapter.activity.getResources().getString(R.string.get_post_error),
            Toast.LENGTH_SHORT).show();
      }
    }
    else{
      Toast.makeText(listener.adapter.activity.getApplicationContext(),R.string.network_error,
          Toast.LENGTH_SHORT).show();
    }
  }
}
