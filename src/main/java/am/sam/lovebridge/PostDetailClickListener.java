/*
 * Passes a tap on the post detail save button to the activity's toggleSave, together with that
 * button.
 */
package am.sam.lovebridge;

import android.view.View;

class PostDetailClickListener implements View.OnClickListener {
	final PostDetailActivity activity;
	
	PostDetailClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSave(activity.saveButton);
	}
}
