/*
 * Exercises the post detail screen against the backend reached through Backend's helpers. Each
 * test creates its posts, boards, comments and users on the server, opens PostDetailActivity for a
 * post id, then checks both the views and the server-side counters. Counter checks poll through
 * awaitServer with field, since the screen's writes reach the server after the click returns.
 * Local saved and liked state is read back through the SavedPost and LikedPost models' findById.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.i.sam.lovebridge.model.LikedPost;
import am.i.sam.lovebridge.model.SavedPost;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PostTest extends Backend {

    /**
     * Reads one numeric column of a Post by GET classes/Post/{id}; optInt yields 0 when the column
     * is absent, so an unset counter compares as zero.
     */
    static int field(String postId, String name) throws Exception {
        return rest("GET", "classes/Post/" + postId, null).optInt(name);
    }

    /**
     * Builds the Comment body by concatenation, linking it to the post and the user by pointers;
     * content goes in unescaped, so it must hold no quotes or backslashes.
     */
    static String comment(String postId, JSONObject user, String content) throws Exception {
        return create("Comment", "\"post\":" + pointer("Post", postId) + ",\"user\":"
                + pointer("_User", user.getString("objectId")) + ",\"content\":\"" + content + "\"");
    }

    @Test
    public void detailCountsTheOpenAndShowsThePostWithItsLink() throws Exception {
        // nanoTime makes the board name differ on every run, so repeated runs against the same
        // server each get their own BBS row.
        String board = "b" + System.nanoTime();
        create("BBS", "\"bbs\":\"" + board + "\",\"name\":\"测试鹊桥\"");
        String id = post("detail", 0, ",\"bbs\":\"" + board + "\",\"author\":\"ann\",\"url\":\"http://localhost/x\"");
        for (int i = 0; i < 2; i++) {
            create("Image", "\"parent\":" + pointer("Post", id) + ",\"content\":" + picture());
        }
        comment(id, newUser("cm"), "first!");
        PostDetailActivity detail = open(id);
        // The title is waited on because it is expected to become the name of the board created
        // above, not the board key.
        await(() -> "测试鹊桥".equals(detail.getTitle().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.date)).getText().toString().startsWith("ann@"));
        assertEquals("c", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        GridView images = (GridView) detail.findViewById(R.id.gridView);
        await(() -> images.getAdapter().getCount() == 2);
        await(() -> detail.commentAdapter.getCount() == 1);
        // Opening the detail alone is expected to raise both click and score from 0 to 1 on the
        // server.
        awaitServer(() -> field(id, "click") == 1 && field(id, "score") == 1);

        // The link menu item starts WebViewActivity; that intent is built by hand to check the
        // board name carries over as title and the post's url is loaded.
        menu(detail, R.id.action_link);
        Intent link = shadowOf(detail).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals("测试鹊桥", web.getTitle().toString());
        assertEquals("http://localhost/x", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void signedInCommentsAddReplyLoadMoreAndDeleteTheTappedOwnRow() throws Exception {
        String id = post("talk", 0, "");
        JSONObject other = newUser("other");
        JSONObject me = newUser("me");
        // Six comments in creation order: old1 to old4, then mine, then newest.
        for (int i = 1; i <= 4; i++) {
            comment(id, other, "old" + i);
        }
        comment(id, me, "mine");
        comment(id, other, "newest");
        ParseUser.become(me.getString("sessionToken"));
        PostDetailActivity detail = open(id);
        ListView list = (ListView) detail.findViewById(R.id.commentList);
        // The first page shows five of the six comments; load more brings in the remaining one.
        await(() -> detail.commentAdapter.getCount() == 5);
        detail.findViewById(R.id.load_more_comment).performClick();
        await(() -> detail.commentAdapter.getCount() == 6);

        // An empty comment is refused with a toast; 101 characters are refused as well, since the
        // count stays 6, while 100 characters below are accepted and make it 7.
        detail.commentInput.setText("");
        detail.commentInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(detail.getString(R.string.comment_text_error), ShadowToast.getTextOfLatestToast());
        detail.commentInput.setText(new String(new char[101]).replace('\0', 'x'));
        detail.commentInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(6, detail.commentAdapter.getCount());

        // Tapping another user's row turns the next comment into a reply: the hint shows
        // @username, the new row lands at position 0 with person set to that user, and the hint
        // then resets.
        list.performItemClick(detail.commentAdapter.getView(0, null, list), 0, 0);
        assertEquals("@" + other.getString("username"), detail.commentInput.getHint().toString());
        detail.commentInput.setText(new String(new char[100]).replace('\0', 'y'));
        detail.commentInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> detail.commentAdapter.getCount() == 7);
        ParseObject reply = (ParseObject) detail.commentAdapter.getItem(0);
        assertEquals(other.getString("username"), reply.getString("person"));
        assertEquals(detail.getString(R.string.comment_hint), detail.commentInput.getHint().toString());

        // Rows: the reply, newest, mine, old4..old1: tap my own at position 2 and confirm.
        list.performItemClick(detail.commentAdapter.getView(2, null, list), 2, 2);
        // Confirming the dialog drops the row from the list, but on the server the comment remains
        // with status -1, as the query below finds it.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> detail.commentAdapter.getCount() == 6);
        // newest still at position 1 shows that the row removed lay below it, so the reply and
        // newest were kept.
        assertEquals("newest", ((ParseObject) detail.commentAdapter.getItem(1)).getString("content"));
        assertEquals(-1, rest("GET", "classes/Comment?where={\"content\":\"mine\",\"post\":"
                + pointer("Post", id) + "}", null).getJSONArray("results").getJSONObject(0).getInt("status"));
    }

    @Test
    public void signedOutTheCommentInputOffersLoginOrRegister() throws Exception {
        PostDetailActivity detail = open(post("quiet", 0, ""));
        // Signed out, focusing the input opens a two-item chooser; item 0 starts a screen with
        // selectedPosition 4 and item 1 starts RegisterActivity. Focus is requested again before
        // the second choice so that a new dialog is shown.
        detail.commentInput.requestFocus();
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals(4, shadowOf(detail).getNextStartedActivity().getIntExtra("selectedPosition", -1));
        detail.commentInput.requestFocus();
        dialog().getListView().performItemClick(null, 1, 1);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveLikeAndAbuseMoveTheCountersBothWays() throws Exception {
        String id = post("liked", 0, "");
        PostDetailActivity detail = open(id);
        // Waiting for the open's score of 1 first gives the later score checks a known base.
        awaitServer(() -> field(id, "score") == 1);
        Button save = (Button) detail.findViewById(R.id.saveButton);
        Button like = (Button) detail.findViewById(R.id.likeButton);

        // Signed out, save stores a local SavedPost, shows 收藏(1) and raises save by 1 and score by
        // 3, from 1 to 4; a second click removes both and returns score to 1.
        save.performClick();
        assertNotNull(SavedPost.findById(id));
        assertEquals("收藏(1)", save.getText().toString());
        awaitServer(() -> field(id, "save") == 1 && field(id, "score") == 4);
        save.performClick();
        assertNull(SavedPost.findById(id));
        awaitServer(() -> field(id, "save") == 0 && field(id, "score") == 1);

        // Like stores a local LikedPost, sets the top drawable to thumbup and raises like by 1 and
        // score by 2, from 1 to 3; a second click shows 赞(0) and returns score to 1.
        like.performClick();
        assertNotNull(LikedPost.findById(id));
        assertEquals(R.drawable.thumbup, shadowOf(like.getCompoundDrawables()[1]).getCreatedFromResId());
        awaitServer(() -> field(id, "like") == 1 && field(id, "score") == 3);
        like.performClick();
        assertEquals("赞(0)", like.getText().toString());
        awaitServer(() -> field(id, "like") == 0 && field(id, "score") == 1);

        // Only the abuse counter is checked here, not the score.
        detail.findViewById(R.id.abuse).performClick();
        awaitServer(() -> field(id, "abuse") == 1);
    }

    @Test
    public void signedInSaveTogglesTheUsersSavedPost() throws Exception {
        String id = post("kept", 0, "");
        // Signed in, save is kept as a SavedPost row on the server matched by postId, and no local
        // SavedPost is written.
        ParseUser.become(newUser("saver").getString("sessionToken"));
        PostDetailActivity detail = open(id);
        String mine = "classes/SavedPost?where={\"postId\":\"" + id + "\"}";
        detail.findViewById(R.id.saveButton).performClick();
        awaitServer(() -> rest("GET", mine, null).getJSONArray("results").length() == 1);
        assertNull(SavedPost.findById(id));
        detail.findViewById(R.id.saveButton).performClick();
        // The second click deletes that server row and returns score to 1, as in the signed-out
        // case.
        awaitServer(() -> rest("GET", mine, null).getJSONArray("results").length() == 0
                && field(id, "score") == 1);
    }
}
