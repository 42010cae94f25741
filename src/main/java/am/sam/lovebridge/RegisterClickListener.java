/*
 * Checks the registration fields and, when all of them pass, signs up a new Parse user with the
 * username, password and email; RegisterSignUpCallback handles the result.
 */
package am.sam.lovebridge;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseUser;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final EditText usernameField;
    final EditText passwordField;
    final EditText emailField;

    /**
     * The constructor takes email before password, unlike the order of the fields, so callers must
     * pass the views in this order.
     */
    RegisterClickListener(RegisterActivity activity, EditText usernameField, EditText emailField,
            EditText passwordField) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.emailField = emailField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v) {
        String username = usernameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // Usernames of 3 to 15 characters pass: "ab" and a 16-character name fail, while "abc"
        // passes. The checks run in order and only the first failure shows a toast.
        if (username.length() < 3 || username.length() > 15) {
            Toast.makeText(activity.getApplicationContext(), R.string.username_error,
                    Toast.LENGTH_SHORT).show();
        } else if (password.length() == 0) {
            // Only an empty password lands here; any non-empty password passes.
            Toast.makeText(activity.getApplicationContext(), R.string.password_error,
                    Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(activity.getApplicationContext(), R.string.email_error,
                    Toast.LENGTH_SHORT).show();
        } else {
            ParseUser user = new ParseUser();
            user.setUsername(username);
            user.setPassword(password);
            user.setEmail(email);
            user.signUpInBackground(new RegisterSignUpCallback(this));
        }
    }
}
