/*
 * Feedback form whose email field is prefilled from the logged-in Parse user. sendFeedback checks
 * the content, then the email, stopping at the first failure with a toast. It then hides the
 * keyboard and saves a "Feedback" object in the background, with the outcome handled by
 * FeedbackSaveCallback.
 */
package am.sam.lovebridge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseObject;
import com.parse.ParseUser;

public class FeedbackFragment extends Fragment {


    /**
     * Must run only after onCreateView, because it finds both fields through getView(), which is
     * null before then.
     */
    public void sendFeedback() {
        EditText emailText = (EditText) getView().findViewById(R.id.feedback_email);
        EditText contentText = (EditText) getView().findViewById(R.id.feedback_content);
        String email = emailText.getText().toString();
        String content = contentText.getText().toString();
        // Content is checked first, so an empty message reports the content error even when the
        // email is also invalid.
        if (content.length() == 0) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.feedback_content_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // matches() requires the whole string to fit the address pattern; an empty email or one
        // with trailing text fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.feedback_email_error, Toast.LENGTH_SHORT).show();
            return;
        }
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);

        // Both fields' window tokens are passed, since either field may hold the keyboard when
        // sending.
        inputManager.hideSoftInputFromWindow(contentText.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(emailText.getWindowToken(), 0);

        ParseObject feedback = new ParseObject("Feedback");
        feedback.put("email", email);
        feedback.put("content", content);
        // The content field goes to the callback, which clears it on success and uses its context
        // for the toast.
        feedback.saveInBackground(new FeedbackSaveCallback(this, contentText));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        EditText emailEdit = (EditText) view.findViewById(R.id.feedback_email);
        // getCurrentUser returns null when nobody is logged in, and the email field is then left
        // empty for manual entry.
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            emailEdit.setText(
                    currentUser.getString("email")
            );
        }
        return view;
    }
}
