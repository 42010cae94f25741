package am.sam.lovebridge;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class CommentSaveCallback implements SaveCallback {
	final CommentEditorActionListener parent;
	final ParseObject comment;
	
	CommentSaveCallback(CommentEditorActionListener parent, ParseObject comment) {
		this.parent = parent;
		this.comment = comment;
	}

	@Override
	public void done(ParseException e) {
		// The input is cleared and the comment appended only on success. On failure the text stays
		// in place, a reply gets its "@" hint back and the error shows.
		if(e == null) {
			parent.activity.commentInput.setText("");
			parent.activity.commentAdapter.addComment(comment);
			Toast toast = Toast.makeText(parent.activity.getApplicationContext(), R.string.comment_success, Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			if(comment.getString("person") != null) {
				parent.activity.commentInput.setHint("@" + comment.getString("person"));
			}
			Toast.makeText(parent.activity.getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

}
