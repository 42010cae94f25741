/*
 * Sends a swipe-to-refresh on the saved-post layout to the fragment's refreshPosts, which
 * schedules the delayed reload.
 */
package am.sam.lovebridge;

import android.support.v4.widget.SwipeRefreshLayout;

class SavedPostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SavedPostFragment fragment;

    SavedPostRefreshListener(SavedPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshPosts();
    }
}
