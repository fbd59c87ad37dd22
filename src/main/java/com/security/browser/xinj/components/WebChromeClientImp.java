/*
 * Callback contract that CustomWebChromeClient forwards its page events to. It mirrors the
 * matching WebChromeClient methods one for one, with the same arguments.
 */
package com.security.browser.xinj.components;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

interface WebChromeClientImp {
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);

    /**
     * The result is returned to WebView unchanged and decides whether a new window is opened.
     */
    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);


    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

}
