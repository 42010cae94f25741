/*
 * Reports the result of saving the current user's new email: a success toast when the save ended
 * without an error, and an error toast otherwise.
 */
package am.sam.lovebridge;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ChangeEmailSaveCallback implements SaveCallback {
    final ChangeEmailSaveClickListener parent;

    ChangeEmailSaveCallback(ChangeEmailSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // Both toasts reach the activity through the click listener that started the save, so
            // this callback keeps no state of its own.
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getResources().getString(R.string.new_email_success),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getResources().getString(R.string.new_email_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
