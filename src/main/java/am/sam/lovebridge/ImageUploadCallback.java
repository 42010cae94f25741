package am.sam.lovebridge;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

class ImageUploadCallback implements SaveCallback {
    final ImageUploadTask task;
    final ParseFile file;

    ImageUploadCallback(ImageUploadTask task, ParseFile file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void done(ParseException e) {
        // Stores the file on the user and saves it, once the upload has succeeded.
        if (e == null) {
            task.fragment.user.put("image", file);
            task.fragment.user.saveInBackground();
        } else {
            Toast.makeText(task.fragment.accountIcon.getContext().getApplicationContext(),
                    R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
