/*
 * Shows the registration form and attaches a RegisterClickListener to the register button. The
 * listener receives the username, email and password fields. The up arrow returns to the parent
 * activity declared for this screen.
 */
package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

public class RegisterActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		Button registerButton = (Button) findViewById(R.id.registerButton);
		EditText usernameText = (EditText) findViewById(R.id.register_username);
		EditText emailText = (EditText) findViewById(R.id.register_email);
		EditText passwordText = (EditText) findViewById(R.id.register_password);
		// The EditText views are passed instead of their text, so the listener can read the values
		// when the button is clicked.
		registerButton.setOnClickListener(new RegisterClickListener(this, usernameText, emailText,
				passwordText));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_register, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				// navigateUpFromSameTask finishes this activity and opens its declared parent.
				android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
