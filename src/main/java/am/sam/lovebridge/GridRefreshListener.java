/*
 * Sends a swipe-to-refresh on the grid layout to the fragment's refreshPosts, which schedules the
 * delayed reload.
 */
package am.sam.lovebridge;

import android.support.v4.widget.SwipeRefreshLayout;

class GridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostListFragment fragment;

    GridRefreshListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshPosts();
    }
}
