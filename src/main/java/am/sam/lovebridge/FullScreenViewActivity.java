package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import am.i.sam.lovebridge.adapter.FullscreenPagerAdapter;

/**
 * Pages through post images full-screen, starting at the page named by the launching intent.
 */
public class FullScreenViewActivity extends FragmentActivity {

	private ViewPager pager;

	private FullscreenPagerAdapter pagerAdapter;
	private String postId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		pager = (ViewPager) findViewById(R.id.pager);

		// The intent must carry extras, or getExtras() is null and this throws. A missing
		// "position" key yields 0.
		int position = getIntent().getExtras().getInt("position");
		postId = getIntent().getExtras().getString("postId");
		// The adapter reads the post list shared through DataManager, so "position" indexes into
		// that list.
		pagerAdapter = new FullscreenPagerAdapter(this, DataManager.getInstance().getPosts(), postId);

		// Binding Adapter to the ViewPager
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(position);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_full_screen_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
