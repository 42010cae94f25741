/*
 * Run by the fragment's Handler after a delay; it reloads the grid from page 0 and then stops the
 * refresh spinner.
 */
package am.sam.lovebridge;

class GridRefreshTask implements Runnable {
    final PostListFragment fragment;

    GridRefreshTask(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.gridAdapter.loadPage(0);
        fragment.refreshLayout.setRefreshing(false);
    }
}
