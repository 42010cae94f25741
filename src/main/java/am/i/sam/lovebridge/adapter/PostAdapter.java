/*
 * Drives a paged ParseQueryAdapter list of posts, built from AllPostsQueryFactory for the filtered
 * full list or from SearchQueryFactory for a keyword search. Each row shows the cover, title,
 * view, comment, like and save counts and the formatted date; paging is left to ParseQueryAdapter,
 * which asks getNextPageView for the load-more row.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.sam.lovebridge.AppUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

import java.util.Date;

public class PostAdapter extends ParseQueryAdapter<ParseObject> {
    public PostAdapter(Context context) {
        super(context, new AllPostsQueryFactory());
    }

    public PostAdapter(Context context, String queryString) {
        super(context, new SearchQueryFactory(queryString));
    }

    @Override
    public View getItemView(ParseObject object, View v, ViewGroup parent) {
        if (v == null) {
            // Only a null v is inflated; a reused row has all its views rebound below.
            v = View.inflate(getContext(), R.layout.post_item, null);
        }

        super.getItemView(object, v, parent);

        ParseImageView coverImageView = (ParseImageView) v.findViewById(R.id.cover);
        coverImageView.setPlaceholder(ContextCompat.getDrawable(getContext(), R.drawable.loading));

        // setParseFile shows the placeholder, so a recycled row drops the last post's cover, and
        // the placeholder stays when the post has no cover file.
        ParseFile coverFile = object.getParseFile("cover");
        coverImageView.setParseFile(coverFile);
        if (coverFile != null) {
            coverImageView.loadInBackground();
        }

        final TextView titleView = (TextView) v.findViewById(R.id.title);
        titleView.setText(object.getString("title"));

        TextView dataView = (TextView) v.findViewById(R.id.data);
        // getInt gives 0 for a missing count, so a post without one shows a zero.
        dataView.setText(" " + object.getInt("click") + " 浏览 | "
                + object.getInt("comment") + " 评论 | "
                + object.getInt("like") + " 点赞 | "
                + object.getInt("save") + " 收藏"
        );

        TextView dateView = (TextView) v.findViewById(R.id.date);
        Date date = object.getDate("date");
        dateView.setText(AppUtils.formatDate(date) + " ");

        return v;
    }

    @Override
    public View getNextPageView(View v, ViewGroup parent) {
        // A fresh load-more row is inflated every time; the recycled view v is not reused.
        return View.inflate(getContext(), R.layout.loadmore_item, null);
    }

}
