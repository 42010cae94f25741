/*
 * Shows the list fragment's loading view while the first page loads, and hides it after each load,
 * whether the load failed or not.
 */
package am.sam.lovebridge;

import android.view.View;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

import java.util.List;

class PostLoadListener implements ParseQueryAdapter.OnQueryLoadListener<ParseObject> {
    final PostListFragment postFragment;
    final View rootView;

    PostLoadListener(PostListFragment postFragment, View rootView) {
        this.postFragment = postFragment;
        this.rootView = rootView;
    }

    @Override
    public void onLoaded(List<ParseObject> objects, Exception e) {
        rootView.findViewById(R.id.post_loading).setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // Only an empty adapter shows the view, so loading later pages does not cover rows that
        // are already shown.
        if (postFragment.listAdapter.getCount() == 0) {
            rootView.findViewById(R.id.post_loading).setVisibility(View.VISIBLE);
        }
    }
}
