/*
 * Feeds a grid of published posts in two modes: with a keyword it searches titles and contents,
 * without one it lists posts minus the boards and genders the user switched off. Both modes sort
 * by priority, then date, and fetch eight posts at a time; loadMore pages on by skipping the posts
 * already held. Taps go to PostItemClickListener.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.SquareParseImage;
import am.i.sam.lovebridge.model.BBS;
import am.i.sam.lovebridge.model.Gender;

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
import java.util.List;

public class SearchPostAdapter extends BaseAdapter {

    /**
     * Null after the no-keyword constructor; loadPage and loadMore treat null or empty as browse
     * mode.
     */
    private String keyword;
    Activity activity;
    List<ParseObject> items;
    /**
     * Field initialisers run before the constructor body, so the first query already sees 8.
     */
    private int pageSize = 8;

    public SearchPostAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<ParseObject>();
        loadPage(0);
    }

    public SearchPostAdapter(Activity activity, String keyword) {
        this.keyword = keyword;
        items = new ArrayList<ParseObject>();
        this.activity = activity;

        ParseQuery query = buildSearchQuery(keyword, 0);
        // The keyword constructor starts its first search here instead of through loadPage.
        query.findInBackground(new PostsLoadCallback(this));
    }

    public ParseQuery buildSearchQuery(String keyword, int skip) {
        ParseQuery<ParseObject> titleQuery = new ParseQuery("Post");
        titleQuery.whereContains("title", keyword);
        ParseQuery<ParseObject> contentQuery = new ParseQuery<ParseObject>("Post");
        contentQuery.whereContains("content", keyword);

        List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
        queries.add(titleQuery);
        queries.add(contentQuery);

        // The OR joins two substring matches: keyword "rain" matches a post with "rainy" in its
        // title or only in its content; the constraints below apply to the joined query.
        ParseQuery query = ParseQuery.or(queries);

        query.whereEqualTo("status", 1);

        query.orderByDescending("priority");
        query.addDescendingOrder("date");
        query.setSkip(skip);
        query.setLimit(pageSize);
        return query;
    }

    public void loadMore() {
        ParseQuery query;
        if (keyword != null && keyword.length() > 0) {
            // Skip equals the count held: after 16 posts the next request skips 16 and asks for up
            // to 8 more.
            query = buildSearchQuery(keyword, items.size());
        } else {
            query = buildQuery(items.size());
        }
        query.findInBackground(new NextPageLoadCallback(this));
    }

    public void loadPage(int page) {
        ParseQuery query;
        if (keyword != null && keyword.length() > 0) {
            // In search mode the first page always starts at skip 0 whatever page is passed; in
            // browse mode page is used as the skip count.
            query = buildSearchQuery(keyword, 0);
        } else {
            query = buildQuery(page);
        }
        query.findInBackground(new FirstPageLoadCallback(this));
    }

    public ParseQuery buildQuery(int skip) {
        ParseQuery query = ParseQuery.getQuery("Post");
        query.whereEqualTo("status", 1);
        query.setLimit(this.pageSize);
        query.setSkip(skip);
        query.orderByDescending("priority");
        query.addDescendingOrder("date");

        List<BBS> results = BBS.listAll(BBS.class);
        List<String> cids = new ArrayList<String>();
        for (int i = 0; i < results.size(); i++) {
            BBS b = results.get(i);
            if (!b.open) {
                cids.add(b.bbs);
            }
        }
        query.whereNotContainedIn("bbs", cids);

        List<Gender> genders = Gender.listAll(Gender.class);
        for (int i = 0; i < genders.size(); i++) {
            Gender gender = genders.get(i);
            // Unlike AllPostsQueryFactory, any switched-off entry other than female restricts to
            // posts whose female flag is true.
            if (!gender.open) {
                if (gender.gender.equals("female")) {
                    query.whereEqualTo("female", false);
                } else {
                    query.whereEqualTo("female", true);
                }
            }
        }

        return query;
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
        // The loading image goes in first so a recycled cell neither shows the previous post's
        // cover nor loses the placeholder when this post has none.
        parseImageView.setImageResource(R.drawable.loading);
        parseImageView.setPlaceholder(ContextCompat.getDrawable(activity, R.drawable.loading));

        ParseFile coverFile = post.getParseFile("cover");
        if (coverFile != null) {
            parseImageView.setParseFile(coverFile);
            parseImageView.loadInBackground();
        }

        TextView txtView = (TextView)convertView.findViewById(R.id.hot_post_title);
        txtView.setText(post.getString("title"));
        convertView.setOnClickListener(new PostItemClickListener(this, index));

        return convertView;
    }
}
