/*
 * Opens the main screen and finishes the splash activity, so pressing back from the main screen
 * does not return to the splash.
 */
package am.sam.lovebridge;

import android.content.Intent;

class SplashStartTask implements Runnable {
    final SplashActivity activity;

    SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
