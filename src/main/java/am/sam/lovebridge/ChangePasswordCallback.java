/*
 * Reports the result of saving a changed password as a short toast. It reaches the activity
 * through the owning login callback's parent, and on success first closes the soft keyboard when a
 * view has focus.
 */
package am.sam.lovebridge;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ChangePasswordCallback implements SaveCallback {
    final ChangePasswordLoginCallback owner;
    ChangePasswordCallback(ChangePasswordLoginCallback owner){
        this.owner=owner;
    }
    @Override
    public void done(ParseException e) {
        if (e == null) {
            // getCurrentFocus returns null when no view has focus, and calling getWindowToken on
            // it would throw, so the keyboard is only hidden when a focused view exists.
            if(owner.parent.activity.getCurrentFocus()!=null) {
                InputMethodManager inputManager = (InputMethodManager) owner.parent.activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(owner.parent.activity.getCurrentFocus().getWindowToken(), 0);
            }
            // Uses the application context so the toast does not depend on the activity's window.
            Toast.makeText(
                    owner.parent.activity.getApplicationContext(),
                    owner.parent.activity.getResources().getString(R.string.change_password_success),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            // The exception's details are not shown; any failure gives the same generic error
            // message.
            Toast.makeText(
                    owner.parent.activity.getApplicationContext(),
                    owner.parent.activity.getResources().getString(R.string.change_password_error),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
