/*
 * Negative button of the comment delete dialog: it only cancels the dialog and leaves the comment
 * in place.
 */
package am.sam.lovebridge;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final CommentItemClickListener parent;
	
	CancelClickListener(CommentItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
	}
}
