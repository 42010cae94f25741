/*
 * Writes a Switch's new state into the Gender shown in its row.
 */
package am.i.sam.lovebridge.adapter;

import am.i.sam.lovebridge.model.Gender;

import android.view.View;
import android.widget.Switch;

class GenderSwitchClickListener implements View.OnClickListener {
    final GenderAdapter adapter;
    final Switch toggle;

    GenderSwitchClickListener(GenderAdapter adapter, Switch toggle) {
        this.adapter = adapter;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        // The Switch has already toggled when onClick runs, so isChecked is the new state; the tag
        // holds the row index set in GenderAdapter.getView.
        boolean open = toggle.isChecked();
        Integer index = (Integer)toggle.getTag();
        Gender gender = (Gender)adapter.getItem(index);
        gender.setOpen(open);
    }
}
