/*
 * Receives GeTui push callbacks and turns each non-empty transmitted payload into a
 * PushAppActivity launch, passing the text as the "data" extra. Whether MainActivity is placed
 * beneath it depends on whether the app process named in the check is alive. The other callbacks
 * only log.
 */
package com.security.browser.xinj.server;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.activity.PushAppActivity;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.SystemUtils;

/**
 * 继承 GTIntentService 接收来自GeTui Server 的消息， 所有消息在线程中回调， 如果注册了该Service，
 * 则务必要在AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        L.e("PushIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // The bytes are decoded with the platform default charset, and an empty payload gives an
        // empty string, so no activity starts.
        String strData = new String(payload);
        if (!TextUtils.isEmpty(strData)) {
            L.e("Harlan", "推送数据：" + strData);
            boolean alive = SystemUtils.isAppAlive(context, "com.security.browser.cool");
            if (alive) {
                L.e("Harlan", "推送数据 True");
                Intent MainIntent = new Intent(context, MainActivity.class);
                MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent showIntent = new Intent(context, PushAppActivity.class);
                showIntent.putExtra("data", strData);
                // startActivities puts MainActivity at the bottom and PushAppActivity on top, so
                // leaving the push screen returns to the main screen; NEW_TASK on the first intent
                // lets the stack start outside an existing activity task.
                Intent intentArr[] = new Intent[2];
                intentArr[0] = MainIntent;
                intentArr[1] = showIntent;
                context.startActivities(intentArr);
            } else {
                L.e("Harlan", "推送数据 False");
                // When the process is not alive, only PushAppActivity opens, and it is started
                // through the service's own startActivity rather than through context.
                Intent i = new Intent(context, PushAppActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("data", strData);
                startActivity(i);
            }

        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        L.e("PushIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        L.e("PushIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        L.e("PushIntentService", "onReceiveCommandResult -> " + cmdMessage);
        // The action code is only logged; no branch depends on it.
        int action = cmdMessage.getAction();
        L.e("PushIntentService", "onReceiveCommandResult action -> " + action);
    }
}
