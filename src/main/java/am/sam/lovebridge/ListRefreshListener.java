/*
 * Sends a swipe-to-refresh on the list layout to the fragment's refreshPosts, which schedules the
 * delayed reload.
 */
package am.sam.lovebridge;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostListFragment fragment;

    ListRefreshListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshPosts();
    }
}
