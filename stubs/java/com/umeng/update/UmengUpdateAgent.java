// Stand-in for Umeng's update checker, which this build can't have: it only logs that a check was
// asked for and never opens a network connection.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "update check asked by " + context.getClass().getSimpleName());
    }
}
