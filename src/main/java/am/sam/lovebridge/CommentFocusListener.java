/*
 * Gates the comment box on login. When the box gains focus and there is no current user, or one
 * without an object id, a dialog offers login or register and focus is taken away from the box.
 */
package am.sam.lovebridge;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.parse.ParseUser;

class CommentFocusListener implements View.OnFocusChangeListener {
	final PostDetailActivity activity;
	
	CommentFocusListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	    if(hasFocus == true) {
	        ParseUser user = ParseUser.getCurrentUser();
	        if(user == null || user.getObjectId() == null) {
	        	AlertDialog.Builder adBuilder = new AlertDialog.Builder(activity.context);
	        	adBuilder.setTitle(R.string.comment_alert_title);
	        	// Item positions 0 and 1 are the which values that LoginRegisterDialogListener
	        	// switches on, so their order must match.
	        	adBuilder.setItems(new CharSequence[]{"登录", "注册"}, new LoginRegisterDialogListener(this));
	        	adBuilder.setCancelable(true);
	           
	        	AlertDialog alert = adBuilder.create();
	        	alert.show();
	        	activity.commentInput.clearFocus();
	        }
	    }
	}
}
