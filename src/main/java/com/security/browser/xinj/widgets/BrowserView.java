package com.security.browser.xinj.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view of one browser tab (also the push screens). init sets the web settings a tab needs.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 定位 (PrivacyActivity turns it off in every tab when the user says so)
        settings.setGeolocationEnabled(true);
        // 404/404.html lives in file:///android_asset/
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
