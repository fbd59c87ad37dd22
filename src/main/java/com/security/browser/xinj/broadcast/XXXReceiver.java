/*
 * Receives broadcasts but does nothing with the context or intent it is given.
 */
package com.security.browser.xinj.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class XXXReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


    }
}
