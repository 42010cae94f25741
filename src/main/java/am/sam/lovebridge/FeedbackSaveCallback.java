package am.sam.lovebridge;

import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Reports the feedback save result. On success it clears the content field but keeps the email for
 * a further message.
 */
class FeedbackSaveCallback implements SaveCallback {
    final FeedbackFragment feedbackFragment;
    final EditText contentText;
    FeedbackSaveCallback(FeedbackFragment f, EditText c){
        feedbackFragment=f;
        contentText=c;
    }
    @Override
    public void done(ParseException e) {
        if (e == null) {
            contentText.setText("");
            Toast.makeText(feedbackFragment.getActivity().getApplicationContext(), R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(feedbackFragment.getActivity().getApplicationContext(), R.string.feedback_submit_error, Toast.LENGTH_SHORT).show();
        }
    }
}
