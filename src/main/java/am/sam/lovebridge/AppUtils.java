package am.sam.lovebridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.parse.ParseException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, bitmap loading and the end of a page load, shared by the screens.
 */
public class AppUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Decodes the picture file at the path, or null when it can't be read.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Ends a page load: a failed one shows the network error, and the loading view is hidden either
     * way, if the screen that holds it still shows.
     */
    public static void endPageLoad(Activity activity, ParseException e, int loadingId) {
        if (e != null) {
            Toast.makeText(activity.getApplicationContext(), R.string.network_error,
                    Toast.LENGTH_SHORT).show();
        }
        View loading = activity.findViewById(R.id.content_frame).findViewById(loadingId);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
