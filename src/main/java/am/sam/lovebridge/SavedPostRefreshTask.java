/*
 * Run by the fragment's Handler one second after a refresh starts; it reloads the saved posts and
 * stops the refresh spinner.
 */
package am.sam.lovebridge;

class SavedPostRefreshTask implements Runnable {
    final SavedPostFragment fragment;

    SavedPostRefreshTask(SavedPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.loadPosts();
        fragment.refreshLayout.setRefreshing(false);
    }
}
