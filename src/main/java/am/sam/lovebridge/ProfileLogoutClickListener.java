/*
 * Logs the current user out in the background and at once replaces the content frame with a new
 * login fragment, then has the activity rebuild its options menu.
 */
package am.sam.lovebridge;

import android.view.View;

import com.parse.ParseUser;

class ProfileLogoutClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    ProfileLogoutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ParseUser.logOutInBackground();
        LoginFragment loginFragment = new LoginFragment();
        fragment.getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, loginFragment).commit();
        fragment.getActivity().supportInvalidateOptionsMenu();
    }
}
