package am.sam.lovebridge;

import android.content.Intent;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Starts the given intent once the post is fetched, passing the post through DataManager. Other
 * fetch errors show the network error.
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
            // A post that is gone (OBJECT_NOT_FOUND, no post) or no longer status 1 shows a toast
            // and starts nothing; a fetch by id keeps no other constraint, so the status is
            // checked here.
            if (post != null && post.getInt("status") == 1) {
                DataManager.getInstance().setPost(post);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.get_post_error),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.network_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
