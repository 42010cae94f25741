/*
 * Run by the fragment's Handler after a delay; it reloads the list adapter's objects and then
 * stops the refresh spinner.
 */
package am.sam.lovebridge;

class ListRefreshTask implements Runnable {
    final PostListFragment fragment;

    ListRefreshTask(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listAdapter.loadObjects();
        fragment.refreshLayout.setRefreshing(false);
    }
}
