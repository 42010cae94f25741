/*
 * Links one action bar tab to a day range for the hot posts list. Selecting the tab passes its
 * stored count to the fragment; reselecting or leaving the tab does nothing.
 */
package am.sam.lovebridge;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

public class DayTabListener implements ActionBar.TabListener {
    HotFragment fragment;
    /**
     * HotFragment supplies negative counts (-1, -7, -30), passed through unchanged.
     */
    private int days;
    public DayTabListener(HotFragment fragment,
                        int days) {
        this.fragment = fragment;
        this.days = days;
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // setRange ignores the call while the fragment's adapter does not yet exist.
        fragment.setRange(days);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }
}
