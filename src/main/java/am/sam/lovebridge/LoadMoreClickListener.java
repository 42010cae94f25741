/*
 * A tap on the load-more control asks the comment adapter to load further comments, passing true.
 */
package am.sam.lovebridge;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final PostDetailActivity activity;
	
	LoadMoreClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentAdapter.loadComments(true);		
	}

}
