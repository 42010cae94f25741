/*
 * Asks the fragment's grid adapter for more posts whenever the inherited endless-scroll logic
 * calls onLoadMore; the page and count arguments are ignored.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.EndlessScrollListener;

class GridEndlessScrollListener extends EndlessScrollListener {
    final PostListFragment fragment;

    GridEndlessScrollListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        fragment.gridAdapter.loadMore();
    }
}
