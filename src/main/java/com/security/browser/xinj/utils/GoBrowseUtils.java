/*
 * Static pass-through to GoBrowser: onStartup hands its JSON to a new background thread, and every
 * other method calls the matching GoBrowser function on the caller's thread and returns its result
 * unchanged.
 */
package com.security.browser.xinj.utils;

import go.goBrowser.GoBrowser;

/**
 * {@link go.goBrowser.GoBrowser} 代理接口
 */
public class GoBrowseUtils {

    /**
     * 在子线程中初始化 GoBrowser
     */
    public static void onStartup(final String json) {
        L.e("json : " + json);
        // onStartup returns at once without waiting for GoBrowser.onStartup, and each call starts
        // a new thread; setDebugout(false) runs after initialisation on that same worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GoBrowser.onStartup(json);
                GoBrowser.setDebugout(false);
            }
        }).start();
    }

    public static String onNavigation(String URL) {
        return GoBrowser.onNavigation(URL);
    }

    public static String onCompleted(String URL, long number) {
        return GoBrowser.onCompleted(URL, number);
    }

    public static String hasChangeReferer(String URL) {
        return GoBrowser.hasChangeReferer(URL);
    }

    public static String hasClearCookies(String URL) {
        return GoBrowser.hasClearCookies(URL);
    }

    public static boolean getStatus() {
        return GoBrowser.getStatus();
    }

    public static long onCleanup() {
        return GoBrowser.onCleanup();
    }

    /**
     * Domain and Keyword are forwarded as given, and building the search URL is left entirely to
     * GoBrowser.
     */
    public static String getSearchURL(String Domain, String Keyword) {
        return GoBrowser.getSearchURL(Domain, Keyword);
    }

    public static String checkoutUpdate(long major, long minor) {
        return GoBrowser.checkoutUpdate(major, minor);
    }

    public static String getUpdateHash() {
        return GoBrowser.getUpdateHash();
    }

    public static String getNewVersion() {
        return GoBrowser.getNewVersion();
    }

    public static String getKeyWord(String domain, String keyword) {
        return GoBrowser.getKeyWord(domain, keyword);
    }

    public static String getClientKey() {
        return GoBrowser.getClientKey();
    }
}
