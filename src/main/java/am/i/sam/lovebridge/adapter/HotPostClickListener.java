/*
 * Opens the detail screen for the tapped hot post.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.PostDetailActivity;
import am.sam.lovebridge.DataManager;

import android.content.Intent;
import android.view.View;

import com.parse.ParseObject;

class HotPostClickListener  implements View.OnClickListener {
    final HotPostAdapter adapter;
    int position;
    public HotPostClickListener(HotPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PostDetailActivity.class);
        // The post travels through the DataManager singleton rather than the Intent, and is set
        // before startActivity so it is in place when the new activity starts.
        DataManager.getInstance().setPost((ParseObject) adapter.getItem(position));
        adapter.activity.startActivity(intent);
    }
}
