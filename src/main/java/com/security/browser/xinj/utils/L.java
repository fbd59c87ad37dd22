package com.security.browser.xinj.utils;

import android.util.Log;

/**
 * Log 工具类
 */
public class L {

    /**
     * With mDug false every method returns without logging, though callers still build their
     * message strings.
     */
    private static final boolean mDug = false;
    /**
     * Tag used by the overloads that take no TAG argument.
     */
    private static final String TAG = "Harlan";

    public static void e(String TAG, String msg) {
        if (mDug) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (mDug) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (mDug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (mDug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (mDug) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (mDug) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (mDug) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (mDug) {
            Log.v(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (mDug) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (mDug) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String TAG, Throwable throwable) {
        if (mDug) {
            // Calls throwable.getMessage(), so throwable must be non-null once mDug is true.
            Log.e(TAG, throwable.getMessage(), throwable);
        }
    }

    public static void e(String TAG, String msg, Throwable throwable) {
        if (mDug) {
            Log.e(TAG, msg, throwable);
        }
    }
}
