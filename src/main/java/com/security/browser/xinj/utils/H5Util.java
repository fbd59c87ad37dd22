/*
 * Holds one static callback for location results: locateByBaiduMap records the listener and
 * creates a single shared MyLocationListenner, whose onReceiveLocation sends each result string to
 * that listener.
 */
package com.security.browser.xinj.utils;

import android.text.TextUtils;

/**
 * 定位工具类
 */
public class H5Util {
    public static LocateListener mLocateListener = null;
    public static MyLocationListenner mMyLocationListenner = null;

    /**
     * 定位监听
     */
    public interface LocateListener {

        void onLocateSucceed(String str);

        void onLocateFailed(String str);
    }

    public static void locateByBaiduMap(LocateListener listener) {
        // Each call replaces the previous listener, so only the most recent caller is notified.
        mLocateListener = listener;
        if (mMyLocationListenner == null) {
            mMyLocationListenner = new MyLocationListenner();
        }

    }

    public static class MyLocationListenner {
        /**
         * With no listener registered, results are dropped.
         */
        public void onReceiveLocation(String str) {
            // A result with no location text is a failure; any other is a success.
            if (mLocateListener != null && TextUtils.isEmpty(str)) {
                mLocateListener.onLocateFailed(str);
            } else if (mLocateListener != null) {
                mLocateListener.onLocateSucceed(str);
            }
        }

    }
}
