/*
 * Closes the full-screen activity held by FullscreenPagerAdapter when the bound view is clicked.
 */
package am.i.sam.lovebridge.adapter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FullscreenPagerAdapter host;
    FinishClickListener(FullscreenPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.finish();
    }
}
