/*
 * Dismisses the delete confirmation dialog by cancelling it, so nothing is deleted.
 */
package am.i.sam.lovebridge.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{
  final DeletePostLongClickListener parent;

  CancelDeleteListener(DeletePostLongClickListener parent){
    this.parent=parent;
  }

  @Override
  public void onClick(DialogInterface dialog,int which){
    dialog.cancel();
  }
}
