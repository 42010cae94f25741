package am.sam.lovebridge;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class ChangePasswordLoginCallback implements LogInCallback {
    final ChangePasswordSubmitListener parent;
    final String newPassword;

    ChangePasswordLoginCallback(ChangePasswordSubmitListener parent, String newPassword) {
        this.parent = parent;
        this.newPassword = newPassword;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        // Only a successful login that returns a user changes the password. Otherwise nothing
        // happens here.
        if (e == null && user != null) {
            user.setPassword(newPassword);
            user.saveInBackground(new ChangePasswordCallback(this));
        }
    }
}
