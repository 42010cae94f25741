package am.sam.lovebridge;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

/**
 * Shows whether the password reset request succeeded, reaching the activity through the click
 * listener that created it.
 */
class PasswordResetCallback implements RequestPasswordResetCallback {
    final ForgetPasswordClickListener clickListener;
    PasswordResetCallback(ForgetPasswordClickListener listener){
        clickListener=listener;
    }
    @Override
    public void done(ParseException e) {
        // A null exception means success; any exception gives the same error toast, with its
        // details not shown.
        if (e == null) {
            Toast.makeText(clickListener.activity.getApplicationContext(), R.string.findpassword_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clickListener.activity.getApplicationContext(), R.string.findpassword_error, Toast.LENGTH_SHORT).show();
        }
    }

}
