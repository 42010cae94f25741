/*
 * Feeds a grid of top-scoring published posts from a time window, eight at a time. buildQuery
 * makes every query; loadPage replaces the list through HotPageCallback and loadMore appends
 * through HotMorePageCallback, and both callbacks hide the hot_loading view. Tapping a cell opens
 * the post through HotPostClickListener.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.SquareParseImage;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotPostAdapter extends BaseAdapter {

    Activity activity;
    List<ParseObject> items;
    private int days;

    private int pageSize;

    public HotPostAdapter(Activity activity, int days) {
        this.activity = activity;
        this.pageSize = 8;
        items = new ArrayList<ParseObject>();
        this.days = days;
        // Runs last because buildQuery reads days and pageSize, which must already be set.
        loadPage(0);
    }

    public void loadMore() {
        // The loaded count is the skip: with 8 posts shown, the next request skips 8 and asks for
        // up to 8 more.
        ParseQuery query = buildQuery(items.size());
        query.findInBackground(new HotMorePageCallback(this));
    }

    public void loadPage(int page) {
        // The argument is used as a skip count of posts, so loadPage(0) starts from the top.
        ParseQuery query = buildQuery(page);
        query.findInBackground(new HotPageCallback(this));
    }

    public ParseQuery buildQuery(int skip) {
        ParseQuery query = ParseQuery.getQuery("Post");
        query.orderByDescending("score");
        query.addDescendingOrder("date");
        Calendar myCal = Calendar.getInstance();
        // Adds days, which may be negative, to now; with days = -7 only posts dated after seven
        // days ago match.
        myCal.add(Calendar.DAY_OF_MONTH, this.days);
        query.whereGreaterThan("date", myCal.getTime());
        query.whereEqualTo("status", 1);
        query.setLimit(this.pageSize);
        query.setSkip(skip);
        return query;
    }

    public void setDays(int newDays) {
        // Empties the grid at once but fetches nothing; the caller has to load again after
        // changing the window.
        items.clear();
        this.notifyDataSetChanged();
        this.days = newDays;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.hot_grid_item, null);
        }

        ParseObject post = (ParseObject)getItem(index);
        SquareParseImage parseImageView = (SquareParseImage)convertView.findViewById(R.id.hot_post_image);
        // Resetting to the loading image stops a recycled cell from showing the previous post's
        // cover, and keeps it there when this post has none.
        parseImageView.setImageResource(R.drawable.loading);
        parseImageView.setPlaceholder(ContextCompat.getDrawable(activity, R.drawable.loading));

        ParseFile coverFile = post.getParseFile("cover");
        if (coverFile != null) {
            parseImageView.setParseFile(coverFile);
            parseImageView.loadInBackground();
        }

        TextView txtView = (TextView)convertView.findViewById(R.id.hot_post_title);
        txtView.setText(post.getString("title"));

        convertView.setOnClickListener(new HotPostClickListener(this, index));
        return convertView;
    }
}
