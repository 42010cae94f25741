/*
 * Reports the outcome of the resendEmailVerification cloud call made by ResendEmailClickListener:
 * a success toast when the call returned without an error, and an error toast otherwise. The
 * returned result is ignored.
 */
package am.sam.lovebridge;

import android.widget.Toast;

import com.parse.FunctionCallback;
import com.parse.ParseException;

class ResendEmailCallback implements FunctionCallback<Object> {
    final ResendEmailClickListener parent;

    ResendEmailCallback(ResendEmailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(Object result, ParseException e) {
        // Success here means only that the cloud call itself did not fail.
        if (e == null) {
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getResources().getString(R.string.email_reconfirm_success),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getResources().getString(R.string.email_reconfirm_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
