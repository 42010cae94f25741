/*
 * Asks the list adapter for the next page when the list has been scrolled to its last item.
 */
package am.sam.lovebridge;

import android.widget.AbsListView;

class ListEndlessScrollListener implements AbsListView.OnScrollListener {
    final PostListFragment fragment;

    ListEndlessScrollListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        int lastInScreen = firstVisibleItem + visibleItemCount;
        // For example, with 5 rows shown from index 5 of 10, lastInScreen is 10 and equals
        // totalItemCount, so the next page loads. An empty list, or one of 5 or fewer rows, never
        // triggers a load.
        if (lastInScreen != 0 && fragment.listView.getCount() > 5 && lastInScreen == totalItemCount) {
            fragment.listAdapter.loadNextPage();
        }
    }
}
