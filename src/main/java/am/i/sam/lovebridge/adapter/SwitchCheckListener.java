/*
 * Copies a BBS row's switch state into its record when tapped, finding the record by the position
 * stored in the switch's tag.
 */
package am.i.sam.lovebridge.adapter;

import am.i.sam.lovebridge.model.BBS;

import android.view.View;
import android.widget.Switch;

class SwitchCheckListener implements View.OnClickListener{
  final BbsListAdapter adapter;
  final Switch toggle;

  SwitchCheckListener(BbsListAdapter adapter,Switch bbsSwitch){
    this.adapter=adapter;
    toggle=bbsSwitch;
  }

  @Override
  public void onClick(View v){
    boolean open=toggle.isChecked();
    Integer position=(Integer)toggle.getTag();
    ((BBS)adapter.getItem(position)).setOpen(open);
  }

}
