/*
 * Supplies PostAdapter's search query: published posts whose title or content contains the
 * keyword, by priority, then newest first.
 */
package am.i.sam.lovebridge.adapter;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

import java.util.ArrayList;
import java.util.List;

class SearchQueryFactory implements ParseQueryAdapter.QueryFactory<ParseObject> {

    final String keyword;
    SearchQueryFactory(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public ParseQuery create() {
        ParseQuery<ParseObject> titleQuery = new ParseQuery("Post");
        titleQuery.whereContains("title", keyword);
        ParseQuery<ParseObject> contentQuery = new ParseQuery<ParseObject>("Post");
        contentQuery.whereContains("content", keyword);

        List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
        queries.add(titleQuery);
        queries.add(contentQuery);

        // No skip or limit is set here; ParseQueryAdapter adds its own paging to what create()
        // returns, and each call builds a fresh query from the stored keyword.
        ParseQuery query = ParseQuery.or(queries);

        query.whereEqualTo("status", 1);

        query.orderByDescending("priority");
        query.addDescendingOrder("date");
        return query;
    }

}
