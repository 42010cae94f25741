/*
 * Routes a tap in the drawer list to MainActivity by storing the position in selectedPosition
 * before calling selectItem with the same index.
 */
package am.sam.lovebridge;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.selectItem(position);
	}

}
