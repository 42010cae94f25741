package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.sam.lovebridge.AppUtils;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class HotPageCallback implements FindCallback<ParseObject> {
    final HotPostAdapter adapter;
    HotPageCallback(HotPostAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A failed fetch shows the error. The loading view is hidden either way, if the hot screen
     * still shows.
     */
    @Override
    public void done(List<ParseObject> array, ParseException e) {
        if (e == null) {
            adapter.items = array;
            adapter.notifyDataSetChanged();
        }
        AppUtils.endPageLoad(adapter.activity, e, R.id.hot_loading);
    }
}
