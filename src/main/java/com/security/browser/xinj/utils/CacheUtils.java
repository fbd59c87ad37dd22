/*
 * Holds the app's relative storage path as a shared constant.
 */
package com.security.browser.xinj.utils;

public class CacheUtils {

    public static final String APP_PATH = "/rytx/security/browser/";

}
