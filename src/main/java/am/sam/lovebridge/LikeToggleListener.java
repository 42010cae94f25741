/*
 * Toggles the user's like on the shown post. The liked state lives in a local LikedPost record
 * keyed by the post's object id. A click creates or deletes that record, adjusts the post's like
 * counter, saves it in the background and asks the updateScore cloud function to rescore. It then
 * updates the on-screen count and icon.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.model.LikedPost;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.parse.ParseCloud;

import java.util.HashMap;

class LikeToggleListener implements View.OnClickListener {
	final PostDetailActivity activity;
	
	LikeToggleListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A missing local record means the post is not yet liked, so this click likes it.
		LikedPost likedPost = LikedPost.findById(activity.post.getObjectId());
		Drawable img;
		if(likedPost == null) {
			img = activity.getResources().getDrawable(R.drawable.thumbup);
			new LikedPost(activity.post.getObjectId()).save();
			activity.post.increment("like");
			activity.post.saveInBackground();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("action", 2);
			params.put("postId", activity.postId);
			ParseCloud.callFunctionInBackground("updateScore", params);
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.post_like_success, Toast.LENGTH_SHORT);
			toast.show();
			// The label count changes locally without waiting for the save, so a count of 4 shows
			// as 5 at once.
			activity.likeCount++;
			activity.likeButton.setText("赞(" + activity.likeCount + ")");
		}
		else {
			img = activity.getResources().getDrawable(R.drawable.thumbup_grey);
			likedPost.delete();
			activity.post.increment("like", -1);
			activity.post.saveInBackground();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("action", 4);
			params.put("postId", activity.postId);
			ParseCloud.callFunctionInBackground("updateScore", params);
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.post_unlike_success, Toast.LENGTH_SHORT);
			toast.show();
			activity.likeCount--;
			activity.likeButton.setText("赞(" + activity.likeCount + ")");
		}
		activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
	}
}
