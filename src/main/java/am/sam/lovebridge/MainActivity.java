/*
 * Hosts a navigation drawer and shows one fragment at a time in content_frame, chosen by the
 * drawer position. onCreate builds the drawer items from parallel label and icon arrays, attaches
 * the drawer toggle, then selects the position from the "selectedPosition" extra, or 0. That same
 * field decides which options menu is inflated, and the menu handlers cast the current fragment to
 * the type that position shows. onResume compares the first Gender row's open flag with the last
 * value seen and, if it changed, puts a new post list in place.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.DrawerAdapter;
import am.i.sam.lovebridge.model.DrawerItem;
import am.i.sam.lovebridge.model.Gender;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.parse.ParseUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {

	private DrawerLayout drawerLayout;
	private ListView navigationList;
	private ArrayList<DrawerItem> drawerItems;
	private ActionBarDrawerToggle drawerToggle;
	private TypedArray navIcons;
	private String[] navItems;
	private DrawerAdapter navAdapter;
	/**
	 * Assigned only in onCreate, and read by onCreateOptionsMenu to pick a menu. selectItem does
	 * not change it.
	 */
	int selectedPosition;
	/**
	 * The open flag of the first Gender row, taken at creation or at the last reload in onResume.
	 */
	private boolean lastOpenState;

	private void setupNavigation() {
		navItems = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		navigationList = (ListView) findViewById(R.id.navList);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerItems = new ArrayList<DrawerItem>();
		// Labels and icons are paired by index. getResourceId returns -1 when an index has no
		// resource.
		for (int i = 0; i < navItems.length; i++) {
			drawerItems.add(new DrawerItem(navItems[i], navIcons.getResourceId(i, -1)));
		}
		// The TypedArray must not be read after recycle, so every icon id is copied into a
		// DrawerItem first.
		navIcons.recycle();

		navAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
		navigationList.setAdapter(navAdapter);

		navigationList.setOnItemClickListener(new MainItemClickListener(this));
	}

	void selectItem(int position) {
		// Hides the soft keyboard of the focused view before the content is swapped.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		Fragment fragment = null;
		// Resets to standard mode and drops all tabs so none are left from the previous screen.
		// Only position 1 switches back to tab mode.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().removeAllTabs();
		switch (position) {
			case 0:
				fragment = new PostListFragment();
				break;
			case 1:
				getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				fragment = new HotFragment();
				break;
			case 2:
				fragment = new SavedPostFragment();
				break;
			case 3:
				fragment = new SavedImageFragment();
				break;
			case 4:
				// Checked at selection time: without a current user the login fragment is shown,
				// otherwise the account fragment.
				if (ParseUser.getCurrentUser() == null) {
					fragment = new LoginFragment();
				} else {
					fragment = new AccountFragment();
				}
				break;
			case 5:
				fragment = new FeedbackFragment();
				break;
			// Any position outside 0 to 5 leaves fragment null. That logs an error below and keeps
			// the current content.
			default:
				break;
		}

		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

			// Marks the chosen row so the drawer highlights it.
			navigationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			navigationList.setItemChecked(position, true);
			navigationList.setSelection(position);

			// Position 0 shows the app name. Every other position shows its drawer label, for
			// example position 2 shows navItems[2].
			if (position == 0) {
				setTitle(R.string.app_name);
			} else {
				setTitle(navItems[position]);
			}
			drawerLayout.closeDrawer(navigationList);
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	private void handleSearchIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// The cast assumes content_frame holds a PostListFragment when a search intent
			// arrives.
			PostListFragment f = (PostListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
			f.loadPosts(query);
		}
	}

	private void setupDrawerToggle() {
		// The toggle gets this activity twice, the drawer layout, and the strings for the open and
		// close states.
		drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.string.drawer_open,
				R.string.drawer_close);
		drawerToggle.setDrawerIndicatorEnabled(true);
		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		UmengUpdateAgent.update(this);

		setupNavigation();

		setupDrawerToggle();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// A launch without extras starts on position 0.
		if (getIntent() == null || getIntent().getExtras() == null) {
			selectedPosition = 0;
		} else {
			selectedPosition = getIntent().getExtras().getInt("selectedPosition");
		}
		selectItem(selectedPosition);
		// get(0) needs at least one Gender row. An empty table throws IndexOutOfBoundsException
		// here.
		lastOpenState = Gender.listAll(Gender.class).get(0).open;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		if (selectedPosition == 0) {
			// Position 0 gets the home menu, whose search item is wired to the system search
			// service.
			getMenuInflater().inflate(R.menu.home, menu);
			// SearchView
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(R.id.home_search).getActionView();

			// Binds the search view to this activity's searchable configuration, so submitted
			// queries come back as ACTION_SEARCH intents.
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

			// The collapse listener is given this activity.
			MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.home_search), new SearchCollapseListener(this));
		} else if (selectedPosition == 4) {
			// The login menu is inflated only when nobody is logged in. A logged-in user on
			// position 4 gets no menu items.
			if (ParseUser.getCurrentUser() == null) {
				getMenuInflater().inflate(R.menu.menu_login, menu);
			}
		} else if (selectedPosition == 5) {
			getMenuInflater().inflate(R.menu.menu_feedback, menu);
		}

		// Returning true shows the menu even when nothing was inflated.
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent is not called, so getIntent keeps returning the intent that launched the
		// activity.
		handleSearchIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		FragmentManager manager = getSupportFragmentManager();
		// Each item id comes from the menu inflated for one position, and its case casts the
		// content fragment to the type shown there. No case returns, so control always reaches the
		// checks below.
		switch (id) {
			case R.id.home_up:
				PostListFragment postFragment = (PostListFragment) manager.findFragmentById(R.id.content_frame);
				postFragment.scrollToTop();
				break;
			case R.id.home_filter:
				((PostListFragment) manager.findFragmentById(R.id.content_frame)).onDestroyView();
				startActivity(new Intent(this, SettingActivity.class));
				break;
			case R.id.feedback_submit:
				FeedbackFragment feedbackFragment = (FeedbackFragment) manager.findFragmentById(R.id.content_frame);
				feedbackFragment.sendFeedback();
				break;
			case R.id.login_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			default:
				break;
		}

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		// Lets the drawer toggle handle the home button, which opens or closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after state restore so the drawer indicator matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reload the post list when the open setting has changed
		Gender g = Gender.listAll(Gender.class).get(0);
		// For example, if lastOpenState is true and the stored flag is now false, the flag is
		// updated and a new PostListFragment replaces whatever fragment is in content_frame.
		if (lastOpenState != g.open) {
			lastOpenState = g.open;
			PostListFragment f = new PostListFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f).commit();
		}
		MobclickAgent.onResume(this);
	}
}
