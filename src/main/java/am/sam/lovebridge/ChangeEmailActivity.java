/*
 * Shows the change-email screen for the current Parse user and attaches a click listener to the
 * new-email button. The resend-confirmation button and its "or" label are shown only while the
 * user's emailVerified flag is false.
 */
package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseUser;

public class ChangeEmailActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_email);
		
		// Shows the up arrow in the action bar and lets the home button receive clicks.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		Button changeEmailButton = (Button) findViewById(R.id.new_email_button);
		changeEmailButton.setOnClickListener(new ChangeEmailSaveClickListener(this));
		
		// getCurrentUser is used without a null check, so this screen needs a logged-in user. A
		// missing emailVerified key reads as false, which keeps the resend button visible.
		boolean emailVerified = ParseUser.getCurrentUser().getBoolean("emailVerified");
		if (emailVerified) {
			TextView orText = (TextView) findViewById(R.id.or);
			// GONE rather than INVISIBLE, so the label and the button below take no space in the
			// layout.
			orText.setVisibility(View.GONE);
			Button resendButton = (Button) findViewById(R.id.email_reconfirm_button);
			resendButton.setVisibility(View.GONE);
		} else {
			Button resendButton = (Button) findViewById(R.id.email_reconfirm_button);
			resendButton.setOnClickListener(new ResendEmailClickListener(this));
		}
		
		
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_change_email, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Consumes the action_settings click without doing anything else.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
