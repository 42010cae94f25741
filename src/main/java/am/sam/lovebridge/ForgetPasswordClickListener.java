/*
 * Handles the reset button on the forgotten-password screen. It checks the typed email against the
 * address pattern and shows an error toast if it does not match. Otherwise it hides the keyboard
 * and asks Parse to send a reset email. The result is shown by PasswordResetCallback.
 */
package am.sam.lovebridge;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseUser;

class ForgetPasswordClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;
    final TextView emailView;
    ForgetPasswordClickListener(ForgetPasswordActivity activity, TextView emailView) { this.activity = activity; this.emailView = emailView; }
    @Override
    public void onClick(View v) {
        String email = emailView.getText().toString();
        // The email is read at click time, so it reflects whatever is typed when the button is
        // pressed.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(activity.getApplicationContext(), R.string.email_error, Toast.LENGTH_SHORT).show();
        } else{
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            // Passing this listener lets the callback reach the activity for its toasts.
            ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(this) );
        }
    }
}
