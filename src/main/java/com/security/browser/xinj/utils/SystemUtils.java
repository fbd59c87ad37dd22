/*
 * Tells whether a running app process reported by the ActivityManager is named exactly like the
 * given package; a null process list counts as not running.
 */
package com.security.browser.xinj.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关工具类
 */
public class SystemUtils {

    /**
     * 判断应用是否有正在运行的进程
     *
     * @param packageName 应用包名 (applicationId)
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        // Only the main process can match: a secondary process is named with a suffix such as
        // ":remote" and is not counted.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // 主进程名与包名相同
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
