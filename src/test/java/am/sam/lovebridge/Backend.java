package am.sam.lovebridge;

import com.parse.Parse;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Base of every Robolectric test: each starts the app, whose LoveBridgeApplication initialises
 * Parse against the local backend (stubs/parse-server).
 */
public abstract class Backend {
    protected static final String SERVER = "http://localhost:1337/parse/";

    /** Each test's application initialises Parse again, so the last one's setup goes. */
    @After
    public void resetParse() throws Exception {
        java.lang.reflect.Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    /**
     * Points Parse at this server, as LoveBridgeApplication does at the manifest's; one where nothing
     * listens is a phone without a network, and Parse's retries of it are made quick.
     */
    protected void server(String url) throws Exception {
        resetParse();
        Parse.initialize(new Parse.Configuration.Builder(org.robolectric.RuntimeEnvironment.getApplication())
                .applicationId("YOUR_PARSE_APPLICATION_ID").clientKey("YOUR_PARSE_CLIENT_KEY").server(url)
                .enableLocalDataStore().build());
        java.lang.reflect.Method delay = Class.forName("com.parse.ParseRequest")
                .getDeclaredMethod("setDefaultInitialRetryDelay", long.class);
        delay.setAccessible(true);
        delay.invoke(null, 1L);
    }

    protected static final String OFFLINE = "http://localhost:9/parse/";

    /** The phone's gallery, which saving and picking pictures go through. */
    @org.junit.Before
    public void gallery() {
        org.robolectric.Robolectric.setupContentProvider(GalleryProvider.class, android.provider.MediaStore.AUTHORITY);
    }

    /** Opens the post as a tap on it does: DataManager holds it, then the detail screen starts. */
    protected static PostDetailActivity open(String postId) throws Exception {
        DataManager.getInstance().setPost(com.parse.ParseQuery.getQuery("Post").get(postId));
        return org.robolectric.Robolectric.buildActivity(PostDetailActivity.class).setup().get();
    }

    protected static android.support.v7.app.AlertDialog dialog() {
        return (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Starts the main screen as the launcher's intent does, with the extras given. */
    protected static org.robolectric.android.controller.ActivityController<MainActivity> startMain(
            android.os.Bundle extras) {
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Opens the drawer's screen at this position, as the drawer and other screens do. */
    protected static MainActivity drawer(int position) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("selectedPosition", position);
        return startMain(extras).get();
    }

    /** Pulls the layout down and lets its delayed reload start. */
    protected static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        org.junit.Assert.assertTrue(layout.isRefreshing());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Picks the item from the screen's own options menu. */
    protected static void menu(android.app.Activity activity, int item) {
        android.support.v7.view.menu.MenuBuilder menu = new android.support.v7.view.menu.MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    /** Runs the main looper for this long, so that what is already under way can finish. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Like await, for a check that asks the server. */
    protected static void awaitServer(java.util.concurrent.Callable<Boolean> check) {
        await(() -> {
            try {
                return check.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The titles the adapter holds, in order, skipping rows that hold no post. */
    protected static java.util.List<String> titles(android.widget.Adapter adapter) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof com.parse.ParseObject) {
                titles.add(((com.parse.ParseObject) adapter.getItem(i)).getString("title"));
            }
        }
        return titles;
    }

    /** Runs the main looper, where Parse delivers its callbacks, until done holds. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes an object through the REST API; json is its fields, without braces. */
    protected static String create(String className, String json) throws Exception {
        return rest("POST", "classes/" + className, "{" + json + "}").getString("objectId");
    }

    /** Makes a status-1 post dated daysAgo before now; more is further fields, each after a comma. */
    protected static String post(String title, double daysAgo, String more) throws Exception {
        return create("Post", "\"title\":\"" + title + "\",\"content\":\"c\",\"status\":1,\"bbs\":\"pku\","
                + "\"female\":true,\"priority\":0,\"score\":0,\"author\":\"a\",\"date\":"
                + date(daysAgo) + more);
    }

    protected static String date(double daysAgo) {
        long time = System.currentTimeMillis() - (long) (daysAgo * 24 * 3600 * 1000);
        return "{\"__type\":\"Date\",\"iso\":\"" + java.time.Instant.ofEpochMilli(time) + "\"}";
    }

    /** Drops every object of a class. */
    protected static void purge(String className) throws Exception {
        rest("DELETE", "purge/" + className, null);
    }

    /** The texts of the mails the mail stand-in wrote to this address, oldest first. */
    protected static java.util.List<String> mails(String to) {
        java.util.List<String> found = new java.util.ArrayList<>();
        java.io.File[] files = new java.io.File("stubs/parse-server/mail").listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (java.io.File file : files) {
                String text;
                try {
                    text = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                if (text.startsWith("To: " + to + "\n")) {
                    found.add(text);
                }
            }
        }
        return found;
    }

    /** Makes a user through the REST API; its answer holds objectId and sessionToken. */
    protected static JSONObject newUser(String name) throws Exception {
        String unique = name + System.nanoTime() % 1000000;
        JSONObject user = rest("POST", "users", "{\"username\":\"" + unique + "\",\"password\":\"pw\","
                + "\"email\":\"" + unique + "@example.com\"}");
        String id = user.getString("objectId");
        // As the app's own sign-up leaves it: readable by everyone, writable by its user.
        rest("PUT", "users/" + id, "{\"ACL\":{\"*\":{\"read\":true},\"" + id + "\":{\"read\":true,\"write\":true}}}");
        String session = rest("GET", "login?username=" + unique + "&password=pw", null).getString("sessionToken");
        return user.put("username", unique).put("email", unique + "@example.com").put("sessionToken", session);
    }

    /** Uploads a picture and answers the File field that points at it. */
    protected static String picture() throws Exception {
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/drawable/loading.png"));
        String name = rest("POST", "files/p.png", png, "image/png").getString("name");
        return "{\"__type\":\"File\",\"name\":\"" + name + "\"}";
    }

    protected static String pointer(String className, String id) {
        return "{\"__type\":\"Pointer\",\"className\":\"" + className + "\",\"objectId\":\"" + id + "\"}";
    }

    protected static JSONObject rest(String method, String path, String body) throws Exception {
        return rest(method, path, body == null ? null : body.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Calls the server's REST API with the master key and returns its JSON answer. */
    protected static JSONObject rest(String method, String path, byte[] body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
        c.setRequestProperty("X-Parse-Master-Key", "lovebridge-local-master-key");
        c.setRequestProperty("Content-Type", type);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
