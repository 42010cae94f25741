/*
 * Handles taps on comment rows. On the user's own comment, matched by the displayed username, it
 * records the row position and asks whether to delete it. On anyone else's comment it sets the
 * input hint to "@name" and focuses the input, which marks the next comment as a reply. Without a
 * logged-in user it only shows a prompt.
 */
package am.sam.lovebridge;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseUser;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final PostDetailActivity activity;
	
	CommentItemClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ParseUser user = ParseUser.getCurrentUser();
        String commentUser = ((TextView) view.findViewById(R.id.comment_user)).getText().toString();
        
        if(user != null) {
            if(user.getString("username").equals(commentUser)) {
            	// DeleteClickListener calls deleteComment with no arguments, so the chosen row
            	// position is recorded in the shared DataManager first.
            	DataManager.getInstance().setPosition(position);
            	String content = ((TextView) view.findViewById(R.id.comment_content)).getText().toString();

            	AlertDialog.Builder adBuilder = new AlertDialog.Builder(activity.context);
            	adBuilder.setTitle(R.string.comment_delete_prompt);
            	adBuilder.setMessage(content).setCancelable(true).setPositiveButton("确定", new DeleteClickListener(this)).setNegativeButton("取消", new CancelClickListener(this));
               
            	AlertDialog alert = adBuilder.create();
            	alert.show();
            }
            else {
            	EditText et = (EditText) activity.findViewById(R.id.editComment);
            	et.setHint("@" + commentUser);
            	// The keyboard is requested only if the input actually took focus.
            	if(et.requestFocus()) {
            		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            		imm.showSoftInput(et,InputMethodManager.SHOW_IMPLICIT);
            	}
            }
        }
        else {
        	Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.comment_login_prompt, Toast.LENGTH_SHORT);
        	toast.show();
        }
	}

}
