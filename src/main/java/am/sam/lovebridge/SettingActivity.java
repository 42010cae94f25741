/*
 * Shows the BBS list and the gender list on one screen, each backed by an adapter built with this
 * activity. MainActivity opens this screen from its filter menu item.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.BbsListAdapter;
import am.i.sam.lovebridge.adapter.GenderAdapter;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

public class SettingActivity extends ActionBarActivity {

	private BbsListAdapter bbsAdapter;
	private ListView bbsList;
	private ListView genderList;
	private GenderAdapter genderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		setContentView(R.layout.activity_setting);
		// The adapter is given only this activity, so it loads its own data.
		bbsAdapter = new BbsListAdapter(this);
		bbsList = (ListView) findViewById(R.id.bbs_list);
		bbsList.setAdapter(bbsAdapter);

		// Same pattern as the BBS list: an adapter built from this activity, bound to gender_list.
		genderAdapter = new GenderAdapter(this);
		genderList = (ListView) findViewById(R.id.gender_list);
		genderList.setAdapter(genderAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_setting, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Consumes the action_settings click without doing anything else.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
