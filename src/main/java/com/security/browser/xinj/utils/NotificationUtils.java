/*
 * Static notify entry point for a PushEntry; its empty body does nothing.
 */
package com.security.browser.xinj.utils;

import android.content.Context;

import com.security.browser.xinj.model.PushEntry;

/**
 * 通知栏工具类
 */
public class  NotificationUtils {

    public static void notify(Context context,  PushEntry pushEntry) {
    }

}
