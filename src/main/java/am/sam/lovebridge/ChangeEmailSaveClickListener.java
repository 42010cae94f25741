/*
 * Checks the typed new email and, if it is well formed, hides the keyboard and saves the email on
 * the current user in the background; ChangeEmailSaveCallback then reports the outcome.
 */
package am.sam.lovebridge;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseUser;

class ChangeEmailSaveClickListener implements View.OnClickListener {
    final ChangeEmailActivity activity;

    ChangeEmailSaveClickListener(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newEmail = ((TextView) activity.findViewById(R.id.new_email)).getText().toString();
        // An empty field also fails the pattern, so it only shows the toast and the user is not
        // touched.
        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            Toast.makeText(activity.getApplicationContext(), R.string.email_error,
                    Toast.LENGTH_SHORT).show();
        } else {
            // getCurrentFocus returns null when no view has focus, and the keyboard is hidden only
            // when there is a focused view whose window token can be used.
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }

            ParseUser user = ParseUser.getCurrentUser();
            user.setEmail(newEmail);
            user.saveInBackground(new ChangeEmailSaveCallback(this));
        }
    }
}
