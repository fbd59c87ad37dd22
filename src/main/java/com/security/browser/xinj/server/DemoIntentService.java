/*
 * Receives push-service callbacks through the SDK's GTIntentService and logs each one. Only
 * onReceiveMessageData acts on its input: it decodes the payload bytes to text and posts that text
 * to the shared DataChanger, which passes it on to the rest of the app.
 */
package com.security.browser.xinj.server;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.security.browser.xinj.code.DataChanger;

/**
 * 继承 GTIntentService 接收推送消息
 */
public class DemoIntentService extends GTIntentService {
    private static final String TAG = "GetuiSdkDemo";

    /**
     * Android creates services through a public no-argument constructor, so one must exist.
     */
    public DemoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        // Decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        Log.e(TAG, "onReceiveMessageData -> " + "data = " + data);

        DataChanger.getInstance().postStatus(data);

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        cmdMessage.getAction();
    }
}
