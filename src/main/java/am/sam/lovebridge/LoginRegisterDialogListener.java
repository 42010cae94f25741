/*
 * Handles the login-or-register choice offered to a guest: item 0 opens MainActivity with
 * selectedPosition 4, item 1 opens RegisterActivity, and any other value does nothing.
 */
package am.sam.lovebridge;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRegisterDialogListener implements DialogInterface.OnClickListener {
	final CommentFocusListener parent;
	
	LoginRegisterDialogListener(CommentFocusListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    Intent intent;
		// which is the index of the tapped item, in the order CommentFocusListener lists them.
		switch(which) {
		case 0:
		    intent = new Intent(parent.activity.getApplicationContext(),MainActivity.class);
		    intent.putExtra("selectedPosition",4);
			parent.activity.startActivity(intent);
			break;
		case 1:
		    intent = new Intent(parent.activity.getApplicationContext(),RegisterActivity.class);
			parent.activity.startActivity(intent);
			break;
		}
	}

}
