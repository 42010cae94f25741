/*
 * Shows an email field and a send button; the click listener handles checking the address and the
 * reset request.
 */
package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks for the account's email and requests a password reset mail for it.
 */
public class ForgetPasswordActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		TextView emailText = (TextView) findViewById(R.id.forget_email);
		Button sendButton = (Button) findViewById(R.id.forget_button);
		// The listener gets the field itself rather than its text, so it can read whatever has
		// been typed when the button is clicked.
		sendButton.setOnClickListener(new ForgetPasswordClickListener(this, emailText));
	}
}
