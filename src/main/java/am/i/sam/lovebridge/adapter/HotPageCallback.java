package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class HotPageCallback implements FindCallback<ParseObject> {
    final HotPostAdapter adapter;
    HotPageCallback(HotPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void done(List<ParseObject> array, ParseException e) {
        if (e == null) {
            adapter.items = array;
            adapter.notifyDataSetChanged();

            adapter.activity.findViewById(R.id.content_frame)
                    .findViewById(R.id.hot_loading).setVisibility(View.GONE);
        }
    }
}
