/*
 * Builds the query behind the plain post list: published posts (status 1), highest priority first
 * and newest first within a priority, minus the boards and genders the user has switched off in
 * locally stored settings. PostAdapter hands it to ParseQueryAdapter, which calls create()
 * whenever it loads.
 */
package am.i.sam.lovebridge.adapter;

import am.i.sam.lovebridge.model.BBS;
import am.i.sam.lovebridge.model.Gender;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

import java.util.ArrayList;
import java.util.List;

class AllPostsQueryFactory implements ParseQueryAdapter.QueryFactory<ParseObject> {
    @Override
    public ParseQuery create() {
        final ParseQuery query = new ParseQuery("Post");
        query.whereEqualTo("status", 1);
        query.orderByDescending("priority");
        query.addDescendingOrder("date");

        // Leave out posts from boards the user has switched off
        List<BBS> results = BBS.listAll(BBS.class);
        List<String> cids = new ArrayList<String>();
        for (int i = 0; i < results.size(); i++) {
            BBS b = results.get(i);
            // Only boards whose open flag is false are collected; with every board open the list
            // stays empty.
            if (!b.open) {
                cids.add(b.bbs);
            }
        }
        query.whereNotContainedIn("bbs", cids);

        List<Gender> genders = Gender.listAll(Gender.class);
        for (int i = 0; i < genders.size(); i++) {
            Gender gender = genders.get(i);
            // A switched-off female entry keeps posts whose female flag is false, and a
            // switched-off male entry keeps those where it is true; any other gender value adds no
            // constraint.
            if (!gender.open) {
                if (gender.gender.equals("female")) {
                    query.whereEqualTo("female", false);
                } else if (gender.gender.equals("male")) {
                    query.whereEqualTo("female", true);
                }
            }
        }

        return query;
    }
}
