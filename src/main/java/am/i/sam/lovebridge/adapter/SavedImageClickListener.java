/*
 * Opens SavedImageViewActivity for a tapped thumbnail and passes its row index as the "position"
 * extra.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.SavedImageViewActivity;

import android.content.Intent;
import android.view.View;

class SavedImageClickListener implements View.OnClickListener{
  final SavedImageAdapter	adapter;
  int position;

  public SavedImageClickListener(SavedImageAdapter adapter,int position){
    this.adapter=adapter;
    this.position=position;
  }

  @Override
  public void onClick(View view){
    Intent intent=new Intent(adapter.activity,SavedImageViewActivity.class);
    intent.putExtra("position",position);
    adapter.activity.startActivity(intent);
  }

}
