/*
 * Builds the login screen. The forgotten-password link opens ForgetPasswordActivity, and the login
 * button gets a LoginClickListener holding this fragment and both input fields.
 */
package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        Button loginButton = (Button)view.findViewById(R.id.loginButton);
        EditText username= (EditText)view.findViewById(R.id.username);
        EditText password=(EditText)view.findViewById(R.id.password);
        TextView forgetPasswordTextView = (TextView)view.findViewById(R.id.forget_password);
        forgetPasswordTextView.setOnClickListener(new OpenForgetPasswordListener(this));
        // The listener gets the field views themselves, not their text.
        loginButton.setOnClickListener(new LoginClickListener(this, username, password));
        return view;
    }

}
