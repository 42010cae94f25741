/*
 * Shows a cancelable dialog that offers two ways to set a new account icon;
 * ChangeIconDialogListener handles the index of the chosen row.
 */
package am.sam.lovebridge;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ChangeIconClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    ChangeIconClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.account_change_icon_title);
        // The order of these two labels fixes the indices 0 and 1 that the dialog listener
        // switches on.
        final CharSequence[] values = { "拍照", "从相册选取" };
        builder.setItems(values, new ChangeIconDialogListener(this));
        builder.setCancelable(true);
        builder.create().show();
    }
}
