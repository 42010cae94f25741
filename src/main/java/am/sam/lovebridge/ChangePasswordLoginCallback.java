package am.sam.lovebridge;

import android.widget.Toast;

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
        // Only a successful login that returns a user changes the password. Otherwise a wrong old
        // password or a failed login shows the error.
        if (e == null && user != null) {
            user.setPassword(newPassword);
            user.saveInBackground(new ChangePasswordCallback(this));
        } else {
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getResources().getString(R.string.change_password_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
