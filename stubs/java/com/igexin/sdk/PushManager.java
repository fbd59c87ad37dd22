/*
 * Stand-in for the Getui push SDK's PushManager: the SDK itself can't be had here. It only remembers
 * the intent-service class the app registers; PushService hands each pushed payload to it. Nothing
 * connects to a push server.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK would start its service here; the stand-in has no server to connect to, so a push
     * comes only when something starts that service with a payload.
     */
    public void initialize(Context context, Class<? extends PushService> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    Class<? extends GTIntentService> getIntentServiceClass() {
        return intentServiceClass;
    }
}
