package am.sam.lovebridge;

import android.content.Intent;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Starts the given intent once the post is fetched, passing the post through DataManager.
 */
class SavedImageLoadCallback implements GetCallback<ParseObject> {
    final SavedImageViewActivity activity;
    final Intent intent;

    SavedImageLoadCallback(SavedImageViewActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void done(ParseObject post, ParseException e) {
        if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
            // A post that is gone or no longer status 1 comes back as OBJECT_NOT_FOUND with no
            // post: a toast shows and nothing starts.
            if (post != null) {
                DataManager.getInstance().setPost(post);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.get_post_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
