/*
 * Covers the picture screens: a post's images opened full screen, the saved-images screen and its
 * viewer, and the saved-posts screen, kept locally or, for a signed-in user, on the account. Tests
 * make Post, Image and SavedPost objects through the REST helpers or save local SavedImage and
 * SavedPost records. They then open the screen from the detail view or the drawer and act through
 * clicks, long presses, dialogs and menu items. Saving to the gallery goes through
 * GalleryProvider. Results are read from toasts, started activities, local records and the server.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.i.sam.lovebridge.model.SavedImage;
import am.i.sam.lovebridge.model.SavedPost;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest extends Backend {

    @Test
    public void imagesOpenFullScreenAndALongPressSavesOrKeepsThemOnce() throws Exception {
        String id = post("pictures", 0, "");
        create("Image", "\"parent\":" + pointer("Post", id) + ",\"content\":" + picture());
        // Both Images point at the post. The second one's id later finds its view in the pager and
        // its saved record.
        String second = create("Image", "\"parent\":" + pointer("Post", id) + ",\"content\":" + picture());
        PostDetailActivity detail = open(id);
        GridView images = (GridView) detail.findViewById(R.id.gridView);
        await(() -> images.getAdapter().getCount() == 2);
        // Tapping the second image opens the viewer on it, so the pager starts at item 1 of 2.
        images.getAdapter().getView(1, null, images).findViewById(R.id.post_image).performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, full).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Each page's view is tagged with its Image's objectId.
        View image = pager.findViewWithTag(second);
        // Waits for the picture to load before the long press.
        await(() -> ((android.widget.ImageView) image).getDrawable() instanceof BitmapDrawable);

        // Keeping the same picture twice through the dialog's second item must leave one
        // SavedImage, stored under the Image's id with its post's id and a file on disk.
        for (int i = 0; i < 2; i++) {
            image.performLongClick();
            dialog().getListView().performItemClick(null, 1, 1);
        }
        assertEquals(1, SavedImage.listAll(SavedImage.class).size());
        SavedImage kept = SavedImage.findById(second);
        assertEquals(id, kept.postid);
        assertTrue(new File(kept.path).isFile());
        image.performLongClick();
        // The dialog's first item saves the picture to the phone's gallery, which the toast
        // confirms.
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());

        image.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void savedImagesShowAndTheirViewerOpensSavesAndDeletes() throws Exception {
        String live = post("live", 0, "");
        // Status 0 makes this post impossible to open from a saved image.
        String gone = post("gone", 0, ",\"status\":0");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // One image of the hidden post and then two of the live one, so grid position 0 belongs to
        // the hidden post.
        for (String postId : new String[] {gone, live, live}) {
            String path = BitmapUtils.saveBitmap(bitmap, postId + System.nanoTime() + ".png",
                    RuntimeEnvironment.getApplication());
            new SavedImage(postId, "img" + System.nanoTime(), path).save();
        }
        MainActivity main = drawer(3);
        GridView grid = (GridView) main.findViewById(R.id.saved_image_grid);
        await(() -> grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.saved_image).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SavedImageViewActivity viewer = Robolectric.buildActivity(SavedImageViewActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.saved_image_pager);
        // The viewer opens at the tapped position, 2.
        assertEquals(2, pager.getCurrentItem());

        menu(viewer, R.id.action_save_image);
        assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
        // Viewing the post of item 2 fetches the live post into DataManager before the detail
        // screen starts.
        menu(viewer, R.id.action_view_post);
        await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        assertEquals(live, DataManager.getInstance().getPost().getObjectId());

        menu(viewer, R.id.action_delete);
        // Deleting the last item moves the pager back to item 1 and leaves two records.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, SavedImage.listAll(SavedImage.class).size());
        pager.setCurrentItem(0);
        menu(viewer, R.id.action_view_post);
        // The hidden post cannot be fetched, so its image gives the get_post_error toast.
        await(() -> viewer.getString(R.string.get_post_error).equals(ShadowToast.getTextOfLatestToast()));
        menu(viewer, R.id.action_delete);
        menu(viewer, R.id.action_delete);
        // Deleting the remaining two images closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void savedPostsOpenLiveOnesAndDeleteAfterConfirming() throws Exception {
        String live = post("still here", 0, "");
        new SavedPost(live, "still here").save();
        new SavedPost(post("taken down", 0, ",\"status\":0"), "taken down").save();
        MainActivity main = drawer(2);
        ListView list = (ListView) main.findViewById(R.id.saved_post_list);
        // With no one signed in, saved posts are local records, so the list holds them without
        // waiting.
        assertEquals(2, list.getAdapter().getCount());

        list.getAdapter().getView(1, null, list).performClick();
        // Row 1, the taken-down post, cannot be opened and shows the error, while row 0 opens.
        await(() -> main.getString(R.string.get_post_error).equals(ShadowToast.getTextOfLatestToast()));
        list.getAdapter().getView(0, null, list).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(live, DataManager.getInstance().getPost().getObjectId());

        list.getChildAt(0).performLongClick();
        // Deleting takes the dialog's positive button, after which only the taken-down post
        // remains.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> SavedPost.listAll(SavedPost.class).size() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("taken down", ((SavedPost) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void signedInSavedPostsComeFromTheAccount() throws Exception {
        org.json.JSONObject user = newUser("keeper");
        create("SavedPost", "\"user\":" + pointer("_User", user.getString("objectId"))
                + ",\"postId\":\"x\",\"title\":\"from the account\"");
        // Once signed in, the screen lists the account's SavedPost objects, so its rows are
        // ParseObjects.
        ParseUser.become(user.getString("sessionToken"));
        MainActivity main = drawer(2);
        ListView list = (ListView) main.findViewById(R.id.saved_post_list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("from the account", ((com.parse.ParseObject) list.getAdapter().getItem(0)).getString("title"));
        create("SavedPost", "\"user\":" + pointer("_User", user.getString("objectId"))
                + ",\"postId\":\"y\",\"title\":\"another\"");
        // A SavedPost made on the server after the screen loaded shows up only after a refresh.
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.post_refresh_layout));
        await(() -> list.getAdapter().getCount() == 2);

        // A delete that fails keeps the row; one that succeeds removes it from the account too.
        for (String url : new String[] {OFFLINE, SERVER}) {
            server(url);
            list.getChildAt(0).performLongClick();
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String toast = url.equals(OFFLINE) ? "删除失败" : "删除成功";
            await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the online delete removed a row, both on screen and on the server.
        assertEquals(1, list.getAdapter().getCount());
        awaitServer(() -> rest("GET", "classes/SavedPost?where={\"user\":" + pointer("_User", user.getString("objectId")) + "}",
                null).getJSONArray("results").length() == 1);
    }
}
