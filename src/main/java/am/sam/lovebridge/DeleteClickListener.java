/*
 * Positive button of the comment delete dialog: it asks the comment adapter to delete the selected
 * comment and shows a success toast right away.
 */
package am.sam.lovebridge;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteClickListener implements DialogInterface.OnClickListener {
	final CommentItemClickListener parent;
	
	DeleteClickListener(CommentItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		parent.activity.commentAdapter.deleteComment();
		Toast.makeText(parent.activity.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
	}
}
