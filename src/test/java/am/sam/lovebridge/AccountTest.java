/*
 * Drives the account screens through Robolectric against a running backend. It covers login and
 * logout, the password reset request, registration, the account view, email and password changes,
 * and feedback. Input rejected on the phone shows a toast at once and is asserted right after the
 * click. Results from the server come later and are awaited, and server data is read back over
 * REST. Users from newUser log in with the password pw.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.i.sam.lovebridge.model.SavedPost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Backend {

    /**
     * The fragment currently shown in the main content frame.
     */
    private static Object screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Types into the field, which then has the focus, as it does under a user's finger. */
    private static void type(Activity activity, int field, String text) {
        EditText edit = (EditText) activity.findViewById(field);
        edit.requestFocus();
        // The shadow's focus is also set, so getCurrentFocus on the activity returns this field.
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    /**
     * A null toast means the result comes from the server later, and the caller waits for it.
     */
    private static void click(Activity activity, int view, String toast) {
        activity.findViewById(view).performClick();
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The register item of the menu that the main screen's action bar holds once the looper has run. */
    private static MenuItem registerItem(MainActivity main) {
        // Running the looper first lets a menu invalidated by a login or logout be rebuilt before
        // it is read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) main.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu()
                .findItem(R.id.login_register);
    }

    /** Opens the link in the newest mail to the address, as a mail reader would. */
    private static void followLink(String email, String kind) throws Exception {
        await(() -> mails(email).stream().anyMatch(mail -> mail.contains(kind)));
        List<String> mails = mails(email);
        // Takes the first http URL containing the kind from the newest of those mails, up to the
        // next whitespace.
        Matcher link = Pattern.compile("http://\\S*" + kind + "\\S*").matcher(mails.get(mails.size() - 1));
        assertTrue(link.find());
        // Opening the link and reading the whole page makes the request the mail reader would.
        try (InputStream page = new URL(link.group()).openStream()) {
            page.readAllBytes();
        }
    }

    @Test
    public void loginChecksItsFieldsRefusesAWrongPasswordOpensTheAccountAndLogsOut() throws Exception {
        JSONObject user = newUser("login");
        // Drawer position 4 shows the login screen for a user who is signed out.
        MainActivity main = drawer(4);
        assertTrue(screen(main) instanceof LoginFragment);
        assertNotNull(registerItem(main));
        // An empty username is reported before the password is looked at.
        click(main, R.id.loginButton, main.getString(R.string.empty_username_error));
        type(main, R.id.username, user.getString("username"));
        click(main, R.id.loginButton, main.getString(R.string.password_error));
        type(main, R.id.password, "wrong");
        // The wrong password passes the local checks, so the refusal comes from the server.
        click(main, R.id.loginButton, null);
        await(() -> main.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        type(main, R.id.password, "pw");
        click(main, R.id.loginButton, null);
        await(() -> screen(main) instanceof AccountFragment);
        assertEquals(user.getString("username"), ParseUser.getCurrentUser().getUsername());
        // Once signed in, the menu no longer offers registering.
        assertNull(registerItem(main));

        click(main, R.id.logout, null);
        // Parse forgets the user on a thread of its own, as a phone's does before its next frame;
        // await would run the looper, and so rebuild the menu, before that.
        for (int i = 0; i < 500 && ParseUser.getCurrentUser() != null; i++) {
            // This polls for up to 500×20 ms, ten seconds.
            Thread.sleep(20);
        }
        MenuItem register = registerItem(main);
        assertNotNull(register);
        assertTrue(screen(main) instanceof LoginFragment);
        // Choosing the register item opens RegisterActivity.
        main.onOptionsItemSelected(register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordChecksTheEmailAndMailsAResetLink() throws Exception {
        String email = newUser("forgot").getString("email");
        MainActivity main = drawer(4);
        // The forgotten-password link starts the reset screen, which is then built from that same
        // intent.
        click(main, R.id.forget_password, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        type(forget, R.id.forget_email, "not an email");
        // Text that is not an address is refused before anything is sent.
        click(forget, R.id.forget_button, forget.getString(R.string.email_error));
        type(forget, R.id.forget_email, email);
        click(forget, R.id.forget_button, null);
        await(() -> forget.getString(R.string.findpassword_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server's reset mail contains a request_password_reset link.
        await(() -> mails(email).stream().anyMatch(mail -> mail.contains("request_password_reset")));
    }

    @Test
    public void registerChecksInOrderThenCopiesLocalSavedPostsToTheAccount() throws Exception {
        MainActivity main = drawer(4);
        menu(main, R.id.login_register);
        Intent intent = shadowOf(main).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // This post is saved only locally, before the account exists, so it has to be copied to
        // the account on sign-up.
        new SavedPost("p1", "kept before signing up").save();
        // A fresh username keeps repeated runs from colliding with accounts made earlier.
        String name = "r" + System.nanoTime() % 100000000;

        type(register, R.id.register_username, "ab");
        // The checks run in order, username then password then email. A username that is too short
        // and one that is too long both fail the first check.
        click(register, R.id.registerButton, register.getString(R.string.username_error));
        type(register, R.id.register_username, "abcdefghijklmnop");
        click(register, R.id.registerButton, register.getString(R.string.username_error));
        type(register, R.id.register_username, name);
        click(register, R.id.registerButton, register.getString(R.string.password_error));
        type(register, R.id.register_password, "pw");
        click(register, R.id.registerButton, register.getString(R.string.email_error));
        type(register, R.id.register_email, name + "@example.com");
        click(register, R.id.registerButton, null);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent opened = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A successful sign-up opens MainActivity at drawer position 4.
        assertEquals(4, opened.getIntExtra("selectedPosition", -1));
        String userId = ParseUser.getCurrentUser().getObjectId();
        // The copied post shows up on the server under the new user's pointer.
        awaitServer(() -> rest("GET", "classes/SavedPost?where={\"user\":" + pointer("_User", userId) + "}", null)
                .toString().contains("kept before signing up"));
    }

    @Test
    // Real decoding: the legacy graphics shadow hands back a bitmap even for a path that is null.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void accountShowsTheUserVerifiedAfterTheMailedLinkAndTakesACameraOrGalleryAvatar() throws Exception {
        JSONObject user = newUser("acct");
        // The session token signs the user in without the password.
        ParseUser.become(user.getString("sessionToken"));
        MainActivity main = drawer(4);
        assertEquals(user.getString("username"), ((TextView) main.findViewById(R.id.account_username)).getText().toString());
        // The created-at line shows its label and then a year starting with 20.
        assertTrue(((TextView) main.findViewById(R.id.account_time)).getText().toString().startsWith("创建于: 20"));
        // A new address starts unverified.
        assertTrue(((TextView) main.findViewById(R.id.account_email)).getText().toString().endsWith("(未验证)"));

        followLink(user.getString("email"), "verify_email");
        // Logging in again reloads the user, so the account screen reads the verified flag the
        // link has just set.
        ParseUser.logIn(user.getString("username"), "pw");
        MainActivity again = drawer(4);
        assertTrue(((TextView) again.findViewById(R.id.account_email)).getText().toString().endsWith("(已验证)"));

        again.findViewById(R.id.account_icon).performClick();
        // The first dialog entry starts the camera.
        dialog().getListView().performItemClick(null, 0, 0);
        await(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries its bitmap in the data extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, photo);
        String userId = user.getString("objectId");
        // The avatar is uploaded and stored in the user's image field.
        awaitServer(() -> rest("GET", "users/" + userId, null).has("image"));

        String fromCamera = rest("GET", "users/" + userId, null).getJSONObject("image").getString("name");
        // The provider registered for photos.cloud serves this file, so the loop tries both a
        // media-store URI and a cloud-provider URI.
        GalleryProvider.picture = BitmapUtils.saveBitmap(Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888),
                "picked.png", again);
        Robolectric.setupContentProvider(GalleryProvider.class, "photos.cloud");
        String previous = fromCamera;
        for (String picked : new String[] {"content://media/external/images/media/1", "content://photos.cloud/1"}) {
            again.findViewById(R.id.account_icon).performClick();
            dialog().getListView().performItemClick(null, 1, 1);
            await(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
            Intent gallery = shadowOf(again).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            shadowOf(again).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            String before = previous;
            // Each pick has to replace the stored file name, which shows that a new upload
            // happened.
            awaitServer(() -> !rest("GET", "users/" + userId, null).getJSONObject("image").getString("name").equals(before));
            previous = rest("GET", "users/" + userId, null).getJSONObject("image").getString("name");
        }
    }

    @Test
    public void changeEmailChecksSavesAndResendsWhileUnverified() throws Exception {
        JSONObject user = newUser("mail");
        ParseUser.become(user.getString("sessionToken"));
        ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        type(change, R.id.new_email, "nope");
        // An invalid address is refused before anything is sent.
        click(change, R.id.new_email_button, change.getString(R.string.email_error));
        String email = "new" + user.getString("email");
        type(change, R.id.new_email, email);
        click(change, R.id.new_email_button, null);
        await(() -> change.getString(R.string.new_email_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds the new address.
        assertEquals(email, rest("GET", "users/" + user.getString("objectId"), null).getString("email"));
        // Changing the address mails a verification link to it, and resending mails another.
        await(() -> mails(email).size() == 1);
        click(change, R.id.email_reconfirm_button, null);
        await(() -> change.getString(R.string.email_reconfirm_success).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> mails(email).size() == 2);

        followLink(email, "verify_email");
        ParseUser.logIn(user.getString("username"), "pw");
        // After the link is followed and the user logs in again, a fresh screen hides the resend
        // button and its separator.
        ChangeEmailActivity verified = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        assertEquals(View.GONE, verified.findViewById(R.id.email_reconfirm_button).getVisibility());
        assertEquals(View.GONE, verified.findViewById(R.id.or).getVisibility());
    }

    @Test
    public void changePasswordChecksInOrderAndNeedsTheOldPassword() throws Exception {
        JSONObject user = newUser("pass");
        ParseUser.become(user.getString("sessionToken"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The checks run in order: empty old password, empty new password, a confirmation that
        // differs, then a new password equal to the old.
        click(change, R.id.change_password_button, change.getString(R.string.empty_old_password_error));
        type(change, R.id.old_password, "pw");
        click(change, R.id.change_password_button, change.getString(R.string.empty_new_password_error));
        type(change, R.id.new_password, "pw");
        click(change, R.id.change_password_button, change.getString(R.string.new_password_diff_error));
        type(change, R.id.new_password_confirm, "pw");
        click(change, R.id.change_password_button, change.getString(R.string.new_password_dup_error));
        type(change, R.id.new_password, "pw2");
        type(change, R.id.new_password_confirm, "pw2");
        type(change, R.id.old_password, "bad");
        // A wrong old password passes the local checks and is refused by the server.
        click(change, R.id.change_password_button, null);
        await(() -> change.getString(R.string.change_password_error).equals(ShadowToast.getTextOfLatestToast()));
        String login = "login?username=" + user.getString("username") + "&password=";
        // After the refusal, the old password still logs in.
        assertTrue(rest("GET", login + "pw", null).has("sessionToken"));
        type(change, R.id.old_password, "pw");
        click(change, R.id.change_password_button, null);
        await(() -> change.getString(R.string.change_password_success).equals(ShadowToast.getTextOfLatestToast()));
        // The new password logs in after the change.
        assertTrue(rest("GET", login + "pw2", null).has("sessionToken"));
    }

    @Test
    public void feedbackChecksContentThenEmailAndSavesIt() throws Exception {
        JSONObject user = newUser("fb");
        ParseUser.become(user.getString("sessionToken"));
        // Drawer position 5 opens feedback with the user's email already filled in.
        MainActivity main = drawer(5);
        assertEquals(user.getString("email"), ((EditText) main.findViewById(R.id.feedback_email)).getText().toString());
        menu(main, R.id.feedback_submit);
        // Empty content is reported before the email is checked.
        assertEquals(main.getString(R.string.feedback_content_error), ShadowToast.getTextOfLatestToast());
        type(main, R.id.feedback_content, "喜欢这个应用 " + user.getString("username"));
        type(main, R.id.feedback_email, "bad");
        menu(main, R.id.feedback_submit);
        assertEquals(main.getString(R.string.feedback_email_error), ShadowToast.getTextOfLatestToast());
        type(main, R.id.feedback_email, user.getString("email"));
        menu(main, R.id.feedback_submit);
        EditText content = (EditText) main.findViewById(R.id.feedback_content);
        // A successful save clears the content field.
        await(() -> content.getText().length() == 0);
        JSONObject saved = rest("GET", "classes/Feedback?where={\"email\":\"" + user.getString("email") + "\"}", null)
                .getJSONArray("results").getJSONObject(0);
        assertEquals("喜欢这个应用 " + user.getString("username"), saved.getString("content"));
        // The saved feedback carries the email and content but no user field.
        assertFalse(saved.has("user"));

        // The thanks still shows when the user leaves the screen before the save completes.
        ShadowToast.reset();
        type(main, R.id.feedback_content, "再说一句");
        menu(main, R.id.feedback_submit);
        ((android.widget.ListView) main.findViewById(R.id.navList)).performItemClick(null, 0, 0);
        await(() -> main.getString(R.string.feedback_submit_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
