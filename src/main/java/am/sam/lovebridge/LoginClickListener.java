/*
 * On a login tap, reads the typed username and password and starts a background Parse login. The
 * result goes to LoginCallback, which uses this listener as its link back to the fragment.
 */
package am.sam.lovebridge;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseUser;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;
	final EditText usernameInput;
	final EditText passwordInput;
	
	LoginClickListener(LoginFragment loginFragment, EditText usernameInput, EditText passwordInput) {
		this.loginFragment = loginFragment;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onClick(View v) {
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		
		// The username is checked first, so with both fields empty only the username error shows;
		// nothing is trimmed, so a single space passes the check.
		if(username.length() == 0) {
			Toast.makeText(loginFragment.getActivity().getApplicationContext(), R.string.empty_username_error, Toast.LENGTH_SHORT).show();
		}
		else if(password.length() == 0) {
			Toast.makeText(loginFragment.getActivity().getApplicationContext(), R.string.password_error, Toast.LENGTH_SHORT).show();
		}
		else {
			ParseUser.logInInBackground(username, password, new LoginCallback(this));
		}
		
	}
}
