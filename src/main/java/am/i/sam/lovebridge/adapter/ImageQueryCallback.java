/*
 * Receives the Image rows of one post for ParentImageAdapter.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.DataManager;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ImageQueryCallback implements FindCallback<ParseObject> {
    final ParentImageAdapter adapter;
    ImageQueryCallback(ParentImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void done(List<ParseObject> array, ParseException e) {
        if (e == null) {
            // The same list goes to the adapter and to DataManager, so grid positions match what
            // the full-screen viewer indexes; on error both stay unchanged.
            adapter.items = array;
            DataManager.getInstance().setPosts(array);
            adapter.notifyDataSetChanged();
        }
    }
}
