/*
 * Reloads the post list with an empty query when the search action view collapses; expanding is
 * always allowed.
 */
package am.sam.lovebridge;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
	final MainActivity activity;

	SearchCollapseListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// The cast requires the content frame to hold a PostListFragment whenever search can be
		// collapsed.
		PostListFragment fragment = (PostListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		fragment.loadPosts("");
		return true;  // Return true to collapse action view
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;  // Return true to expand action view
	}

}
