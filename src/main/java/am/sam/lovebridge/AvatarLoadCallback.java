/*
 * Decodes downloaded image bytes into a bitmap and shows it in the account fragment's icon view;
 * when the download fails, the icon is left unchanged.
 */
package am.sam.lovebridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.parse.GetDataCallback;
import com.parse.ParseException;

class AvatarLoadCallback implements GetDataCallback {
    final AccountFragment fragment;

    AvatarLoadCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(byte[] data, ParseException e) {
        if (e == null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            fragment.accountIcon.setImageBitmap(bmp);
        }
    }
}
