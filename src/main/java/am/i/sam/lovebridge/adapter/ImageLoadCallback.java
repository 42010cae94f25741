/*
 * Shows downloaded image bytes in a TouchImageView, or the loading image when the download fails.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.TouchImageView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.parse.GetDataCallback;
import com.parse.ParseException;

class ImageLoadCallback implements GetDataCallback {
    final FullscreenPagerAdapter host;
    final TouchImageView imageView;
    ImageLoadCallback(FullscreenPagerAdapter host, TouchImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public void done(byte[] data, ParseException e) {
        if (e == null) {
            // decodeByteArray returns null for bytes it cannot decode, and the view is then left
            // without an image.
            Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
            imageView.setImageBitmap(b);
        } else {
            imageView.setImageResource(R.drawable.loading);
        }
    }

}
