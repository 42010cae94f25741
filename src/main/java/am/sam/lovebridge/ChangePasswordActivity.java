package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;

/**
 * The old password, the new one twice, and a button that changes it.
 */
public class ChangePasswordActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		Button submitButton = (Button) findViewById(R.id.change_password_button);
		submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}
}
