/*
 * Stand-in for the Getui push SDK's PushService, the service the app subclasses and names in
 * PushManager.initialize. A push is simulated by starting it with an Intent whose byte[] extra
 * "payload" holds the payload: it forwards that extra to the class registered through
 * PushManager.registerPushIntentService, as the SDK hands messages to the app's GTIntentService.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<? extends GTIntentService> target = PushManager.getInstance().getIntentServiceClass();
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD) && target != null) {
            Intent forward = new Intent(this, target);
            forward.putExtra(EXTRA_PAYLOAD, intent.getByteArrayExtra(EXTRA_PAYLOAD));
            startService(forward);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
