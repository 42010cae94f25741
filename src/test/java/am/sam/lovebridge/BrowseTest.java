/*
 * Checks the browsing screens against the local Parse server. Each test makes its own posts
 * through Backend's REST helpers, choosing priority, date, status, score or board, starts
 * MainActivity, then runs the main looper until the adapters hold the expected rows. Order, page
 * size and the next page that onScroll fetches when the last row is reached are checked for lists
 * and grids, and so are pull-to-refresh, search, the drawer, the hot tabs and the settings
 * switches. Tests that close the first Gender read the home screen as the list fragment through
 * home(). The others use the home grid.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.i.sam.lovebridge.model.BBS;
import am.i.sam.lovebridge.model.Gender;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends Backend {

    /**
     * Each test starts with no Post objects on the server, so counts and order depend only on the
     * posts it makes.
     */
    @Before
    public void noPosts() throws Exception {
        purge("Post");
    }

    /**
     * The fragment is looked up again on each call, because a pause and resume can replace what
     * content_frame holds.
     */
    private static PostListFragment home(MainActivity main) {
        return (PostListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void homeListPagesByPriorityThenDateAndOpensAPost() throws Exception {
        // Priority 2 puts this 3-day-old post ahead of the newer p1 to p6, which keep priority 0.
        // Its cover gives row 0 a picture to load.
        post("top", 3, ",\"priority\":2,\"cover\":" + picture());
        for (int i = 1; i <= 6; i++) {
            post("p" + i, i, "");
        }
        // Status 0 keeps this post out of the list, even though it is the newest.
        post("hidden", 0, ",\"status\":0");
        // With the first Gender closed, home() finds the list fragment rather than the grid.
        Gender.listAll(Gender.class).get(0).setOpen(false);
        MainActivity main = startMain(null).get();
        PostListFragment home = home(main);
        // Six rows but five titles: the first page holds five posts, top and then p1 to p4 by
        // date, and one row holds no post.
        await(() -> home.listAdapter.getCount() == 6);
        assertEquals(Arrays.asList("top", "p1", "p2", "p3", "p4"), titles(home.listAdapter));
        assertEquals(View.GONE, main.findViewById(R.id.post_loading).getVisibility());
        // A row that showed a cover shows the placeholder again for a post without one.
        View row = home.listAdapter.getView(0, null, home.listView);
        ImageView cover = (ImageView) row.findViewById(R.id.cover);
        // Waits until the cover has replaced the placeholder, so the reuse below has something to
        // undo.
        await(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.loading);
        // Rebinds the same row for p1, which has no cover.
        home.listAdapter.getView(1, row, home.listView);
        assertEquals(R.drawable.loading, shadowOf(cover.getDrawable()).getCreatedFromResId());

        // First visible 2 plus 4 visible reaches the total of 6, the last row, so the next page is
        // fetched. It brings p5 and p6, giving seven titles.
        shadowOf(home.listView).getOnScrollListener().onScroll(home.listView, 2, 4, 6);
        await(() -> titles(home.listAdapter).size() == 7);
        assertEquals("p6", titles(home.listAdapter).get(6));

        // Priority 5 outranks top, so after the refresh this post must come first.
        post("newest", 0, ",\"priority\":5");
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.post_refresh_layout));
        await(() -> "newest".equals(titles(home.listAdapter).get(0)));

        // After the refresh, position 1 holds top, behind newest.
        home.listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("top", DataManager.getInstance().getPost().getString("title"));
    }

    @Test
    public void homeGridFetchesEightAtATimeAndMoreOnScroll() throws Exception {
        // Seventeen posts with g10 the newest, so two pages of eight leave g26 for a third page.
        for (int i = 10; i <= 26; i++) {
            post("g" + i, i, "");
        }
        MainActivity main = startMain(null).get();
        GridView grid = (GridView) main.findViewById(R.id.postGridView);
        // The first eight fill the screen to within the threshold, so the next eight follow.
        await(() -> grid.getAdapter().getCount() == 16);
        assertEquals("g10", titles(grid.getAdapter()).get(0));
        assertEquals(View.GONE, main.findViewById(R.id.grid_post_loading).getVisibility());

        // 10 + 6 = 16 reaches the end, so the third page brings g26 alone.
        shadowOf(grid).getOnScrollListener().onScroll(grid, 10, 6, 16);
        await(() -> grid.getAdapter().getCount() == 17);
        assertEquals("g26", titles(grid.getAdapter()).get(16));

        // Priority 3 puts this new post ahead of every g post once the grid is refreshed.
        post("fresh", 0, ",\"priority\":3");
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.grid_post_refresh_layout));
        await(() -> "fresh".equals(titles(grid.getAdapter()).get(0)));

        // Grid cells open a post through their own click. Position 1 is g10, behind fresh.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(PostDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("g10", DataManager.getInstance().getPost().getString("title"));
    }

    @Test
    public void searchFindsTitleOrContentAndCollapsingReloadsAll() throws Exception {
        // The query matches the first post by title and the second only by content. The third
        // matches neither.
        post("苹果派", 1, "");
        post("水果", 2, ",\"content\":\"爱吃苹果\"");
        post("香蕉", 3, "");
        ActivityController<MainActivity> controller = startMain(null);
        MainActivity main = controller.get();
        GridView grid = (GridView) main.findViewById(R.id.postGridView);
        await(() -> grid.getAdapter().getCount() == 3);

        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "苹果");
        // The search reaches the running screen as a new ACTION_SEARCH intent.
        controller.newIntent(search);
        await(() -> grid.getAdapter().getCount() == 2);
        // The two matches come back newer first, one day old before two.
        assertEquals(Arrays.asList("苹果派", "水果"), titles(grid.getAdapter()));

        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        // Collapsing the search box reloads the whole unfiltered set of three.
        menu.findItem(R.id.home_search).collapseActionView();
        await(() -> grid.getAdapter().getCount() == 3);

        // Lets the reload started by collapsing finish before the screen changes.
        settle(1000);
        Gender.listAll(Gender.class).get(0).setOpen(false);
        // Pausing and resuming with the first Gender closed rebuilds home as the list fragment,
        // where the same search must give the same two posts.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        controller.newIntent(search);
        await(() -> home(main).listAdapter.getCount() == 2);
        assertEquals(Arrays.asList("苹果派", "水果"), titles(home(main).listAdapter));
    }

    @Test
    public void menuScrollsUpAndSettingsFilterTheHomeScreen() throws Exception {
        // Ten pku posts, 3 to 12 days old, plus the two below make twelve, more than one page of
        // eight.
        for (int i = 3; i < 13; i++) {
            post("pku " + i, i, "");
        }
        post("pku post", 1, "");
        post("thu post", 2, ",\"bbs\":\"thu\"");
        ActivityController<MainActivity> controller = startMain(null);
        MainActivity main = controller.get();
        GridView grid = (GridView) main.findViewById(R.id.postGridView);
        await(() -> grid.getAdapter().getCount() == 12);
        // Scrolls down so that the up item has something to undo.
        grid.setSelection(11);
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getFirstVisiblePosition() > 0);
        menu(main, R.id.home_up);
        // Runs the looper for a second so the scroll back to the top can finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, grid.getFirstVisiblePosition());
        menu(main, R.id.home_filter);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        ListView boards = (ListView) setting.findViewById(R.id.bbs_list);
        ((Switch) boards.getAdapter().getView(0, null, boards).findViewById(R.id.bbsSwitch)).performClick();
        // The first board row is pku, and its switch closes that board in the local BBS table.
        assertFalse(BBS.findWithQuery(BBS.class, "Select * from BBS where bbs = ?", "pku").get(0).open);
        // A refresh of the main screen then leaves only the thu post.
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.grid_post_refresh_layout));
        await(() -> grid.getAdapter().getCount() == 1);
        assertEquals("thu post", titles(grid.getAdapter()).get(0));

        ListView genders = (ListView) setting.findViewById(R.id.gender_list);
        ((Switch) genders.getAdapter().getView(0, null, genders).findViewById(R.id.genderSwitch)).performClick();
        assertFalse(Gender.listAll(Gender.class).get(0).open);
        // Pause and resume rebuild home as the list fragment, which is still filtered to the thu
        // post.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        PostListFragment rebuilt = home(main);
        // The rebuilt fragment's adapter may not exist yet, so the wait checks for null first.
        await(() -> rebuilt.listAdapter != null && titles(rebuilt.listAdapter).size() == 1);
    }

    @Test
    public void hotShowsTheWindowByScoreAndTabsChangeIt() throws Exception {
        // Ages are chosen so each tab holds a different set: two posts under a day old, last week
        // at 3 days, the month posts at 10 days and old at 40.
        post("warm", 0.1, ",\"score\":5");
        post("hot", 0.2, ",\"score\":9");
        post("last week", 3, ",\"score\":20");
        post("old", 40, ",\"score\":50");
        for (int i = 0; i < 6; i++) {
            post("this month " + i, 10, "");
        }
        MainActivity main = startMain(null).get();
        ((ListView) main.findViewById(R.id.navList)).performItemClick(null, 1, 1);
        // Drawer position 1 is the hot screen.
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) main.findViewById(R.id.hotGridView);
        // The first tab holds only the two posts under a day old, ranked by score, so hot (9)
        // comes before warm (5).
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("hot", "warm"), titles(grid.getAdapter()));

        main.getSupportActionBar().getTabAt(1).select();
        // The second tab adds the 3-day post, whose score of 20 puts it first.
        await(() -> grid.getAdapter().getCount() == 3);
        assertEquals("last week", titles(grid.getAdapter()).get(0));

        main.getSupportActionBar().getTabAt(2).select();
        // The third tab has nine posts, so its first page holds eight. The scroll 4 + 4 = 8
        // fetches the ninth, and old, at 40 days, stays out.
        await(() -> grid.getAdapter().getCount() == 8);
        shadowOf(grid).getOnScrollListener().onScroll(grid, 4, 4, 8);
        await(() -> grid.getAdapter().getCount() == 9);
        assertFalse(titles(grid.getAdapter()).contains("old"));
    }

    @Test
    public void failedLoadsShowTheErrorAndHideTheSpinnerAndLateOnesLeaveTheNextScreenAlone() throws Exception {
        // Nine posts, one more than a page of eight, so a page can be both filled and extended
        // later.
        for (int i = 0; i < 9; i++) {
            post("h" + i, 0.1, "");
        }
        server(OFFLINE);
        MainActivity main = startMain(null).get();
        String error = main.getString(R.string.network_error);
        // With nothing listening, the home grid's load ends in the network error toast and a
        // hidden spinner.
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.grid_post_loading).getVisibility());
        // Clears the toast so the next wait cannot pass on the old one.
        ShadowToast.reset();
        ListView drawer = (ListView) main.findViewById(R.id.navList);
        drawer.performItemClick(null, 1, 1);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.hot_loading).getVisibility());

        server(SERVER);
        GridView hot = (GridView) main.findViewById(R.id.hotGridView);
        main.getSupportActionBar().getTabAt(1).select();
        // Back online, the week tab fills its first page of eight.
        await(() -> hot.getAdapter().getCount() == 8);
        server(OFFLINE);
        ShadowToast.reset();
        // Offline again, the scroll for the ninth post must report the error.
        shadowOf(hot).getOnScrollListener().onScroll(hot, 4, 4, 8);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // The month's page arrives after the home grid has taken the screen.
        server(SERVER);
        main.getSupportActionBar().getTabAt(2).select();
        drawer.performItemClick(null, 0, 0);
        // The hot grid still gets its eight, and the home grid must still reach all nine posts
        // through its own two pages.
        await(() -> hot.getAdapter().getCount() == 8);
        GridView grid = (GridView) main.findViewById(R.id.postGridView);
        await(() -> grid.getAdapter().getCount() == 9);
    }
}
