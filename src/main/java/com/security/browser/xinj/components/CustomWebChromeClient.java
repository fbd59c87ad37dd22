/*
 * WebChromeClient that passes page progress, title, icons, new-window requests, fullscreen custom
 * views and geolocation prompts to the WebChromeClientImp given at construction, so the owning
 * screen handles them without subclassing. Window closing and the default video poster go to the
 * platform base class, and the video loading view is always null.
 */
package com.security.browser.xinj.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.security.browser.xinj.utils.L;

public class CustomWebChromeClient extends WebChromeClient {
    private final WebChromeClientImp mWebChromeClientImp;
    private final Context mContext;
    WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The delegate is final and is called without a null check by every forwarding callback, so it
     * must be non-null.
     */
    public CustomWebChromeClient(Context mContext, WebChromeClientImp mWebChromeClientImp) {
        this.mContext = mContext;
        this.mWebChromeClientImp = mWebChromeClientImp;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mWebChromeClientImp.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mWebChromeClientImp.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        mWebChromeClientImp.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        mWebChromeClientImp.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // resultMsg.toString() runs before forwarding, so a null message throws here. The
        // delegate's boolean goes back to WebView unchanged; under the WebChromeClient contract,
        // true means the delegate takes on creating the window and sending resultMsg.
        L.v("onCreateWindow isDialog =" + isDialog + " isUserGesture = " + isUserGesture + " resultMsg = " + resultMsg.toString());
        return mWebChromeClientImp.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }



    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);

    }

    /**
     * Entering and leaving fullscreen are both delegated, so the delegate holds the callback and
     * must end the custom view itself.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mWebChromeClientImp.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        mWebChromeClientImp.onHideCustomView();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();

    }

    /**
     * Null is the same value the base class returns, so no custom buffering view is supplied.
     */
    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }




    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        mWebChromeClientImp.onGeolocationPermissionsShowPrompt(origin,callback);
    }
}
