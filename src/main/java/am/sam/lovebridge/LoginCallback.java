/*
 * Finishes a background login started by LoginClickListener. On success it hides the keyboard,
 * replaces the content frame with a new AccountFragment and rebuilds the options menu. When no
 * user comes back it shows a login error.
 */
package am.sam.lovebridge;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class LoginCallback implements LogInCallback {
	final LoginClickListener clickListener;
	
	LoginCallback(LoginClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void done(ParseUser user, ParseException e) {
		if(user != null) {
			InputMethodManager imm = (InputMethodManager) clickListener.loginFragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			// getCurrentFocus is used without a check, so this step needs some view, such as an
			// input field, to still hold focus.
			imm.hideSoftInputFromWindow(clickListener.loginFragment.getActivity().getCurrentFocus().getWindowToken(), 0);
			AccountFragment account = new AccountFragment();
			clickListener.loginFragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, account).commit();
			clickListener.loginFragment.getActivity().supportInvalidateOptionsMenu();
		}
		else {
			Toast.makeText(clickListener.loginFragment.getActivity().getApplicationContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
		}
		
	}

}
