/*
 * Logging facade over android.util.Log, where each overload pairs a level with either a
 * caller-supplied tag or the shared default tag and forwards only behind the DEBUG switch.
 */
package com.security.browser.xinj.utils;

import android.util.Log;

/**
 * Log 工具类
 */
public class L {

    /**
     * With DEBUG false every method returns without logging, though callers still build their
     * message strings.
     */
    private static final boolean DEBUG = false;
    /**
     * Default tag for the one-argument overloads; in the two-argument overloads the TAG parameter
     * shadows this field.
     */
    private static final String TAG = "Harlan";

    public static void e(String TAG, String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Here TAG resolves to the class field, since no parameter shadows it.
     */
    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String TAG, Throwable throwable) {
        if (DEBUG) {
            // Calls throwable.getMessage(), so throwable must be non-null once DEBUG is true.
            Log.e(TAG, throwable.getMessage(), throwable);
        }
    }

    /**
     * Passes msg and throwable separately, so the logged text need not come from the throwable.
     */
    public static void e(String TAG, String msg, Throwable throwable) {
        if (DEBUG) {
            Log.e(TAG, msg, throwable);
        }
    }
}
