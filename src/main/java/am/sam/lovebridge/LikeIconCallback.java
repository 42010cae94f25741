/*
 * Sets the save button's top icon from a lookup result: a plain heart when no object came back, a
 * red heart when one did. A failed lookup also gives the plain heart.
 */
package am.sam.lovebridge;

import android.graphics.drawable.Drawable;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class LikeIconCallback implements GetCallback<ParseObject> {
	final PostDetailActivity activity;
	
	LikeIconCallback(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseObject likedPost, ParseException e) {
		Drawable img;
		if(likedPost == null) {
			img = activity.getResources().getDrawable(R.drawable.heart);
		}
		else {
			img = activity.getResources().getDrawable(R.drawable.redheart);
		}
		activity.saveButton.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
	}

}
