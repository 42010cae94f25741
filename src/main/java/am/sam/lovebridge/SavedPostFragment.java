/*
 * Lists saved posts, telling the adapter whether the current user is anonymous. Posts reload
 * directly on each resume, and through refreshPosts after a swipe or whenever the fragment is
 * shown or hidden. refreshPosts turns the spinner on, and SavedPostRefreshTask reloads and turns
 * it off after one second.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.SavedPostAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.parse.ParseUser;

public class SavedPostFragment extends Fragment {
    SavedPostAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private ListView listView;

    final void refreshPosts() {
        refreshLayout.setRefreshing(true);
        SavedPostRefreshTask runnable = new SavedPostRefreshTask(this);
        Handler handler = new Handler();
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saved_post, container, false);
        ParseUser currentUser = ParseUser.getCurrentUser();
        // A missing user, or a user with no object id because it has not been saved to the server,
        // counts as anonymous.
        boolean isAnonymousUser = currentUser == null || currentUser.getObjectId() == null;
        adapter = new SavedPostAdapter(getActivity(), isAnonymousUser);
        listView = (ListView) root.findViewById(R.id.saved_post_list);
        listView.setAdapter(adapter);
        refreshLayout =
                (SwipeRefreshLayout) root.findViewById(
                        R.id.post_refresh_layout);
        refreshLayout.setOnRefreshListener(new SavedPostRefreshListener(this));
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hiding and showing, since the hidden flag is not checked.
        refreshPosts();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        adapter.loadPosts();
        super.onResume();
    }
}
