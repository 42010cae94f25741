/*
 * Encodes the given bitmap and uploads it as a Parse file; AvatarSaveCallback attaches the file to
 * the user once the upload succeeds.
 */
package am.sam.lovebridge;

import android.graphics.Bitmap;

import com.parse.ParseFile;

import java.io.ByteArrayOutputStream;

class ImageUploadTask implements Runnable {
    final AccountFragment fragment;
    Bitmap bitmap;

    ImageUploadTask(AccountFragment fragment, Bitmap bmp) {
        this.fragment = fragment;
        this.bitmap = bmp;
    }

    @Override
    public void run() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final ParseFile file = new ParseFile("tmp.jpg", stream.toByteArray());
        file.saveInBackground(new AvatarSaveCallback(fragment, file));
    }
}
