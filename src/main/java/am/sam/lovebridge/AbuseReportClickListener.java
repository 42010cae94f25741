/*
 * Handles a tap on a post's report control by bumping the post's abuse counter, saving it in the
 * background and showing a confirmation toast.
 */
package am.sam.lovebridge;

import android.view.View;
import android.widget.Toast;

class AbuseReportClickListener implements View.OnClickListener {
	final PostDetailActivity activity;

	AbuseReportClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.post.increment("abuse");
		activity.post.saveInBackground();
		// The toast shows at once, before the background save has finished or failed.
		Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.abuse_success), Toast.LENGTH_SHORT);
		toast.show();					
	}

}
