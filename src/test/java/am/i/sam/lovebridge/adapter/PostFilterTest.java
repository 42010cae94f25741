/*
 * Checks against the backend that switching off a board or a gender leaves matching posts out of
 * both home queries. One query comes from the all-posts list factory and the other from the grid
 * adapter. The switches are saved rows, so each setOpen call affects the next query that is built.
 * The test runs every query for real and compares the returned titles as ordered lists.
 */
package am.i.sam.lovebridge.adapter;

import static org.junit.Assert.assertEquals;

import am.i.sam.lovebridge.model.BBS;
import am.i.sam.lovebridge.model.Gender;
import am.sam.lovebridge.Backend;

import android.app.Activity;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostFilterTest extends Backend {

    /**
     * Runs the query at once and keeps the titles in the order the server returns them.
     */
    private static List<String> found(ParseQuery<ParseObject> query) throws Exception {
        List<String> titles = new ArrayList<>();
        for (ParseObject post : query.find()) {
            titles.add(post.getString("title"));
        }
        return titles;
    }

    @Test
    public void boardsAndGendersSwitchedOffAreLeftOutOfBothHomeQueries() throws Exception {
        purge("Post");
        // This post is given no extra fields; the assertions below show it is counted under the
        // pku board.
        post("pku her", 1, "");
        post("thu her", 2, ",\"bbs\":\"thu\"");
        post("thu him", 3, ",\"bbs\":\"thu\",\"female\":false");
        // The grid adapter needs an activity, so one is built but not shown.
        SearchPostAdapter grid = new SearchPostAdapter(Robolectric.buildActivity(Activity.class).get());
        AllPostsQueryFactory list = new AllPostsQueryFactory();
        List<Gender> genders = Gender.listAll(Gender.class);

        // The mode row is no filter for the list.
        genders.get(0).setOpen(false);
        assertEquals(Arrays.asList("pku her", "thu her", "thu him"), found(list.create()));
        genders.get(0).setOpen(true);

        // Switching off the pku board drops the post without a board field from both queries.
        BBS.findWithQuery(BBS.class, "Select * from BBS where bbs = ?", "pku").get(0).setOpen(false);
        assertEquals(Arrays.asList("thu her", "thu him"), found(list.create()));
        assertEquals(Arrays.asList("thu her", "thu him"), found(grid.buildQuery(0)));

        // Switching off row 1 also drops the post without a female field and keeps the one with
        // female false.
        genders.get(1).setOpen(false);
        assertEquals(Arrays.asList("thu him"), found(list.create()));
        assertEquals(Arrays.asList("thu him"), found(grid.buildQuery(0)));

        genders.get(1).setOpen(true);
        // Switching off row 2 instead keeps only the post without a female field.
        genders.get(2).setOpen(false);
        assertEquals(Arrays.asList("thu her"), found(list.create()));
        assertEquals(Arrays.asList("thu her"), found(grid.buildQuery(0)));
    }
}
