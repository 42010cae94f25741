/*
 * Sets the activity title to the fetched post's name field; after a failed fetch the title is left
 * as it was.
 */
package am.sam.lovebridge;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class PostTitleCallback implements GetCallback<ParseObject> {
	final PostDetailActivity activity;
	
	PostTitleCallback(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseObject post, ParseException e) {
		if(e == null) {
			activity.setTitle(post.getString("name"));
		}
	}

}
