package am.sam.lovebridge;

import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Reports the feedback save result. On success it clears the content field but keeps the email for
 * a further message. The toast goes through the field's context, which stays when the user has
 * left the screen before the save completes.
 */
class FeedbackSaveCallback implements SaveCallback {
    final FeedbackFragment feedbackFragment;
    final EditText contentText;
    FeedbackSaveCallback(FeedbackFragment feedbackFragment, EditText contentText){
        this.feedbackFragment=feedbackFragment;
        this.contentText=contentText;
    }
    @Override
    public void done(ParseException e) {
        if (e == null) {
            contentText.setText("");
            Toast.makeText(contentText.getContext().getApplicationContext(), R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(contentText.getContext().getApplicationContext(), R.string.feedback_submit_error, Toast.LENGTH_SHORT).show();
        }
    }
}
