/*
 * Opens the change-email screen when the view is clicked, using the account fragment's activity as
 * the intent's context.
 */
package am.sam.lovebridge;

import android.content.Intent;
import android.view.View;

class ChangeEmailClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    ChangeEmailClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent =
                new Intent(fragment
                        .getActivity(), ChangeEmailActivity.class);
        fragment.startActivity(intent);
    }
}
