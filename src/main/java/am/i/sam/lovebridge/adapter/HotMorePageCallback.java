package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class HotMorePageCallback implements FindCallback<ParseObject> {
    final HotPostAdapter adapter;
    HotMorePageCallback(HotPostAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Appends the next batch, so an empty batch changes nothing visible. The loading view is
     * hidden only on success.
     */
    @Override
    public void done(List<ParseObject> array, ParseException e) {
        if (e == null) {
            adapter.items.addAll(array);
            adapter.notifyDataSetChanged();

            adapter.activity.findViewById(R.id.content_frame)
                    .findViewById(R.id.hot_loading).setVisibility(View.GONE);
        }
    }

}
