/*
 * Opens the forgotten-password screen when clicked, by starting ForgetPasswordActivity from the
 * login fragment's host activity.
 */
package am.sam.lovebridge;

import android.content.Intent;
import android.view.View;

class OpenForgetPasswordListener implements View.OnClickListener{
    final LoginFragment fragment;
    OpenForgetPasswordListener(LoginFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v){
        Intent intent =new Intent(fragment.getActivity(),ForgetPasswordActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
