/*
 * Posts a comment when the keyboard's search or done action, or an Enter key-down, fires in the
 * comment box. It checks the length, builds a Comment object tied to the current user and post,
 * and saves it in the background. CommentSaveCallback then updates the screen.
 */
package am.sam.lovebridge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseObject;
import com.parse.ParseUser;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
	final PostDetailActivity activity;
	
	CommentEditorActionListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH ||
			actionId == EditorInfo.IME_ACTION_DONE ||
			(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			String commentString = activity.commentInput.getText().toString();
			// Accepts 1 to 100 characters; empty text or 101 characters only shows an error toast
			// and sends nothing.
			if(commentString.length() == 0 || commentString.length() > 100) {
				Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.comment_text_error, Toast.LENGTH_SHORT);
				toast.show();
			}
			else {
				final ParseObject comment = new ParseObject("Comment");
				ParseUser user = ParseUser.getCurrentUser();
				String username = user.getString("username");
				comment.put("user", user);
				comment.put("username", username);
				comment.put("post", activity.post);
				comment.put("content", commentString);
				// A hint of the form "@name" marks a reply, so the name after the "@" is stored as
				// person and the hint is reset before saving.
				if(activity.commentInput.getHint().toString().startsWith("@")) {
					comment.put("person", activity.commentInput.getHint().toString().substring(1));
					activity.commentInput.setHint(R.string.comment_hint);
				}
				comment.saveInBackground(new CommentSaveCallback(this, comment));
			}
		}
		return false;
	}

}
