/*
 * Stand-in for the Bugly upgrade SDK's Beta: checkUpgrade asks the upgrade service for a newer
 * version. That service can't be had here; the stand-in knows of no newer version, so there is
 * nothing to upgrade and it only logs the check.
 */
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    public static void checkUpgrade() {
        Log.i("Beta", "checkUpgrade: no upgrade available");
    }
}
