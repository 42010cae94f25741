/*
 * Completes the save toggle on a post detail screen once the user's saved-post lookup returns.
 * Saving creates a SavedPost row with the user, post id and title, raises the post's save counter
 * and asks updateScore to rescore. Unsaving deletes that row and lowers the counter. All server
 * writes run in the background, while the toast, count label and heart icon change at once.
 */
package am.sam.lovebridge;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;

/**
 * Receives this user's SavedPost lookup for the post. Null means not saved, so the post is saved;
 * otherwise it is unsaved. A failed lookup, other than finding none, only shows the error.
 */
class SaveToggleCallback implements GetCallback<ParseObject> {
	final PostDetailActivity activity;
	
	SaveToggleCallback(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseObject savedPost, ParseException e) {
		// OBJECT_NOT_FOUND is how the lookup reports no match, so it is let through with savedPost
		// null; any other error leaves counts, rows and icons untouched.
		if(e != null && e.getCode() != ParseException.OBJECT_NOT_FOUND) {
			Toast.makeText(activity.getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
			return;
		}
		Drawable img;
		if(savedPost == null) {
			img = activity.getResources().getDrawable(R.drawable.redheart);
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("action", 3);
			params.put("postId", activity.postId);
			ParseCloud.callFunctionInBackground("updateScore", params);
			
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.post_save_success, Toast.LENGTH_SHORT);
			toast.show();
			
			ParseObject newSavedPost = new ParseObject("SavedPost");
			newSavedPost.put("user", activity.currentUser);
			newSavedPost.put("postId", activity.postId);
			newSavedPost.put("title", activity.post.getString("title"));
			newSavedPost.saveInBackground();
			activity.post.increment("save");
			activity.post.saveInBackground();
			// The label count moves locally, from 7 to 8 for example, without waiting for either
			// save; the post counter and the SavedPost row are written by separate calls.
			activity.saveCount++;
			activity.saveButton.setText("收藏(" + activity.saveCount + ")");
		}
		else {
			img = activity.getResources().getDrawable(R.drawable.heart);
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("action", 5);
			params.put("postId", activity.postId);
			ParseCloud.callFunctionInBackground("updateScore", params);
			
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.post_unsave_success, Toast.LENGTH_SHORT);
			toast.show();

			savedPost.deleteInBackground();
			activity.post.increment("save", -1);
			activity.post.saveInBackground();
			activity.saveCount--;
			activity.saveButton.setText("收藏(" + activity.saveCount + ")");
		}
		activity.saveButton.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
	}

}
