/*
 * Opens the full-screen viewer at the tapped image.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.FullScreenViewActivity;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ParentImageAdapter adapter;
    int position;
    public ImageClickListener(ParentImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FullScreenViewActivity.class);
        // The position is the grid index into the same list ImageQueryCallback gives DataManager,
        // and postId is the parent post's objectId.
        intent.putExtra("position", position);
        intent.putExtra("postId", adapter.parent.getObjectId());
        adapter.activity.startActivity(intent);
    }
}
