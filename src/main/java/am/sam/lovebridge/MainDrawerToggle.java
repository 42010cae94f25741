/*
 * Ties the main navigation drawer to the action bar toggle. On every open and close it invalidates
 * the owning MainActivity's options menu, so its items are rebuilt for the new drawer state.
 */
package am.sam.lovebridge;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
	final MainActivity activity;
	
	MainDrawerToggle(MainActivity activity, android.app.Activity host, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(host, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View view) {
		super.onDrawerClosed(view);
		this.activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		
		// The home indicator is swapped for a platform menu drawable only when the drawer opens.
		this.setHomeAsUpIndicator(android.R.drawable.menu_frame);
		
		this.activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

}
