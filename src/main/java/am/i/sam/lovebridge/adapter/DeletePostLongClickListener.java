/*
 * Asks for confirmation before a saved post is deleted. A long click opens a cancellable dialog
 * showing the post's title: its OK button runs ConfirmDeleteListener, and its cancel button runs
 * CancelDeleteListener.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DeletePostLongClickListener implements View.OnLongClickListener{

  final SavedPostAdapter adapter;
  int position;
  String title;

  public DeletePostLongClickListener(SavedPostAdapter adapter,int position,String title){
    this.adapter=adapter;
    this.position=position;
    this.title=title;

  }

  @Override
  public boolean onLongClick(View view){
    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(adapter.activity);
    alertDialogBuilder.setTitle(R.string.saved_post_delete_title);
    alertDialogBuilder.setMessage(title).setCancelable(true)
        .setPositiveButton("确定",new ConfirmDeleteListener(this))
        .setNegativeButton("取消",new CancelDeleteListener(this));

    AlertDialog alertDialog=alertDialogBuilder.create();
    alertDialog.show();

    // Returning false reports the long click as not consumed, so the view may also run its normal
    // long-press handling.
    return false;
  }
}
