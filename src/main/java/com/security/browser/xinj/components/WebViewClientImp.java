/*
 * Callback contract mirroring WebViewClient page-lifecycle events. It includes both
 * onReceivedError forms, the request-and-error one and the code-and-description one, so an
 * implementer can handle either.
 */
package com.security.browser.xinj.components;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

interface WebViewClientImp {
    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

}
