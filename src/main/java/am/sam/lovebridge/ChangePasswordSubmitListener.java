/*
 * Checks the three password fields of the change-password screen and, when they pass, logs the
 * current user in again with the old password. ChangePasswordLoginCallback sets the new password
 * only after that login succeeds. Each failed check shows its own toast and stops.
 */
package am.sam.lovebridge;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseUser;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = ((TextView) activity.findViewById(R.id.old_password)).getText().toString();
        String newPassword = ((TextView) activity.findViewById(R.id.new_password)).getText().toString();
        String newPasswordConfirm = ((TextView) activity.findViewById(R.id.new_password_confirm))
                .getText()
                .toString();
        // The checks run in this order and only the first failure is reported; for example, an
        // empty old password with mismatched new fields shows only the empty-old-password message.
        if (oldPassword.length() == 0) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.empty_old_password_error),
                    Toast.LENGTH_SHORT).show();
        } else if (newPassword.length() == 0) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.empty_new_password_error),
                    Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(newPasswordConfirm)) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.new_password_diff_error),
                    Toast.LENGTH_SHORT).show();
        } else if (newPassword.equals(oldPassword)) {
            // This branch is reached only after the new password has matched its confirmation.
            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.new_password_dup_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Log in again to verify the old password before changing it
            String username = ParseUser.getCurrentUser().getUsername();
            // The new password is handed to the callback, and nothing on the user changes until
            // the login reports back.
            ParseUser.logInInBackground(username, oldPassword, new ChangePasswordLoginCallback(this,
                    newPassword));
        }
    }
}
