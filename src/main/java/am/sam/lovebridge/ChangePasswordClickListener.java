/*
 * Opens the change-password screen when the view is clicked, using the account fragment's activity
 * as the intent's context.
 */
package am.sam.lovebridge;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    ChangePasswordClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent =
                new Intent(fragment
                        .getActivity(), ChangePasswordActivity.class);
        fragment.startActivity(intent);
    }
}
