/*
 * Shows posts either as a searchable grid or as a paged list. The mode comes from the open flag of
 * the first stored Gender record when the view is created. The listener and task classes of this
 * package reach into its package-private adapters, views and refresh layout. Scroll listeners ask
 * the adapter for more posts, and a swipe calls refreshPosts, which posts a delayed task that
 * reloads and stops the spinner.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.PostAdapter;
import am.i.sam.lovebridge.adapter.SearchPostAdapter;
import am.i.sam.lovebridge.model.Gender;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

public class PostListFragment extends Fragment implements
        SearchView.OnQueryTextListener {
    /**
     * Set only in list mode, by onCreateView or loadPosts.
     */
    PostAdapter listAdapter;
    /**
     * Set only in grid mode, by onCreateView or loadPosts.
     */
    SearchPostAdapter gridAdapter;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private GridView gridView;
    /**
     * Fixed in onCreateView; refreshPosts, scrollToTop and loadPosts read it to pick which adapter
     * and view to use.
     */
    private boolean isGridMode;

    /**
     * Refresh the posts of the current mode after a delay.
     */
    final void refreshPosts() {
        // The spinner turns on at once, and the chosen task turns it off after the 3000 ms delay,
        // once it has started the reload.
        refreshLayout.setRefreshing(true);
        if (isGridMode) {
            GridRefreshTask runnable = new GridRefreshTask(this);
            Handler handler = new Handler();
            handler.postDelayed(runnable, 3000);
        } else {
            ListRefreshTask runnable = new ListRefreshTask(this);
            Handler handler = new Handler();
            handler.postDelayed(runnable, 3000);
        }
    }

    public void scrollToTop() {
        if (isGridMode) {
            gridView.smoothScrollToPosition(1);
        } else {
            // The list jumps straight to the first row after any header view, while the grid
            // scrolls smoothly toward position 1.
            listView.setSelectionAfterHeaderView();
        }
    }

    /**
     * Recreate the adapter of the current mode for the given value.
     */
    public void loadPosts(String keyword) {
        if (isGridMode) {
            gridAdapter = new SearchPostAdapter(getActivity(), keyword);
            gridView.setAdapter(gridAdapter);
        } else {
            listAdapter = new PostAdapter(getActivity(), keyword);
            // Five posts per page, the same as the list built in onCreateView; the new list
            // adapter starts loading at once.
            listAdapter.setObjectsPerPage(5);
            listView.setAdapter(listAdapter);
            listAdapter.loadObjects();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View root;
        // get(0) throws when no Gender record is stored, so one must exist before this view is
        // created.
        Gender gender =
                Gender.listAll(Gender.class).get(0);
        isGridMode = gender.open;
        if (gender.open) {
            root = inflater.inflate(R.layout.fragment_grid_post, container, false);
            root.findViewById(R.id.grid_post_loading).setVisibility(View.VISIBLE);

            gridAdapter =
                    new SearchPostAdapter(getActivity());
            gridView = (GridView) root.findViewById(R.id.postGridView);
            gridView.setAdapter(gridAdapter);

            gridView.setOnScrollListener(new GridEndlessScrollListener(this));

            refreshLayout =
                    (SwipeRefreshLayout) root.findViewById(
                            R.id.grid_post_refresh_layout);
            refreshLayout.setOnRefreshListener(new GridRefreshListener(this));
        } else {
            root = inflater.inflate(R.layout.fragment_post, container, false);

            listAdapter = new PostAdapter(getActivity());
            listAdapter.setObjectsPerPage(5);
            // The load listener shows the loading view while the list is still empty and hides it
            // when a load ends.
            listAdapter.addOnQueryLoadListener(new PostLoadListener(this, root));

            listView = (ListView) root.findViewById(R.id.postList);
            listView.setAdapter(listAdapter);
            listAdapter.loadObjects();
            listView.setOnScrollListener(new ListEndlessScrollListener(this));
            listView.setOnItemClickListener(new PostItemClickListener(this));

            refreshLayout =
                    (SwipeRefreshLayout) root.findViewById(
                            R.id.post_refresh_layout);
            refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        }

        return root;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query clears the filter so the whole list shows again; returning false leaves
        // the search view's default action in place.
        if (TextUtils.isEmpty(newText)) {
            listView.clearTextFilter();
        } else {
            listView.setFilterText(newText.toString());
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing here; returning false lets the search view handle the submit
        // itself.
        return false;
    }
}
