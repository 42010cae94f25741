/*
 * Opens the post detail screen for a tapped list row, passing the row's post through the
 * DataManager singleton rather than through the intent.
 */
package am.sam.lovebridge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.parse.ParseObject;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostListFragment fragment;

    PostItemClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        Intent intent =
                new Intent(fragment.getActivity(),
                        PostDetailActivity.class);
        // The post is stored before startActivity, so it is already in place when the detail
        // screen starts.
        DataManager.getInstance().setPost(
                (ParseObject) fragment.listView.getAdapter().getItem(position));
        fragment.startActivity(intent);
    }
}
