/*
 * Asks a server-side cloud function to resend the verification email for the current user, who is
 * identified by object id; ResendEmailCallback shows the outcome.
 */
package am.sam.lovebridge;

import android.view.View;

import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

class ResendEmailClickListener implements View.OnClickListener {
    final ChangeEmailActivity activity;

    ResendEmailClickListener(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<>();
        // getCurrentUser must return a user here; the object id is the only parameter that is
        // sent.
        params.put("userId", ParseUser.getCurrentUser().getObjectId());

        ParseCloud.callFunctionInBackground("resendEmailVerification", params,
                new ResendEmailCallback(this));
    }
}
