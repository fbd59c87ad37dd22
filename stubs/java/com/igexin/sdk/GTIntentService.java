/*
 * Stand-in for the Getui push SDK's GTIntentService, the service through which the SDK reports to
 * the app. The stand-in delivers only pushed payloads: an Intent with the byte[] extra "payload"
 * (sent by PushService) becomes one onReceiveMessageData call. The other callbacks are those the
 * app overrides; the stand-in never calls them, as it has no push server to report about.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(PushService.EXTRA_PAYLOAD)) {
            byte[] payload = intent.getByteArrayExtra(PushService.EXTRA_PAYLOAD);
            onReceiveMessageData(this, new GTTransmitMessage(payload));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
