package am.sam.lovebridge;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

class AvatarSaveCallback implements SaveCallback {
    final AccountFragment fragment;
    final ParseFile file;

    AvatarSaveCallback(AccountFragment fragment, ParseFile file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void done(ParseException e) {
        // Sets the saved file as the user's image and saves the user, once the upload has
        // succeeded.
        if (e == null) {
            fragment.user.put("image", file);
            fragment.user.saveInBackground();
        } else {
            Toast.makeText(fragment.accountIcon.getContext().getApplicationContext(),
                    R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
