package com.security.browser.xinj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.base.BaseApplication;
import com.security.browser.xinj.databinding.ActivityPushBinding;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.Tools;
import com.security.browser.xinj.widgets.BrowserView;

import java.util.HashMap;
import java.util.Map;

public class PushActivity extends BaseActivity<ActivityPushBinding> {
    /**
     * Set in setUpView and cleared to null in onDestroy; backPush and the clients use it in
     * between.
     */
    private BrowserView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push;
    }

    @Override
    protected void setUpView() {
        // Built from the application context, not this activity; init runs once, before the
        // clients are attached and the view is placed in the layout.
        webView = new BrowserView(BaseApplication.getContext());
        webView.init(BaseApplication.getContext());

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        b.activityPush.addView(webView);

        //获取intent携带的数据
        String data = getIntent().getStringExtra("data");
        webView.loadUrl(data);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * Steps back one page per call while the WebView has history, and finishes the activity once
     * there is nothing left to go back to.
     */
    public void backPush(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden once loading reaches 100 and shown for any lower value; the value
            // is set in both cases.
            if (newProgress >= 100) {
                b.pbPushProgress.setVisibility(View.GONE);
                b.pbPushProgress.setProgress(newProgress);
            } else {
                b.pbPushProgress.setVisibility(View.VISIBLE);
                b.pbPushProgress.setProgress(newProgress);
            }
        }

    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.e("shouldOverrideUrlLoading————url————>" + url);
            b.tvPushUrl.setText(url);

            boolean result = false;
            // A call is placed only after the user confirms in the dialog, but true is returned
            // straight away so the WebView never tries to load the tel: URL.
            if (url.startsWith("tel:")) {
                // 拨打电话
                new AlertDialog.Builder(PushActivity.this).setTitle("提示").setMessage("确认拨打电话吗?")
                        .setPositiveButton("确认", (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }).setNegativeButton("取消", null).create().show();
                result = true;
            } else if (url.startsWith("mailto:")) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setData(Uri.parse(url));
                Tools.startApp(PushActivity.this, view, mailIntent);
                result = true;
            } else if (url.startsWith("smsto:") || url.startsWith("sms:") ||
                    url.startsWith("sms://") || url.startsWith("smsto://")) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                Tools.startApp(PushActivity.this, view, sendIntent);
                result = true;
            } else if (url.startsWith("intent://")) {// 网站唤醒其他应用板块

                try {
                    // The component and selector are cleared, BROWSABLE is added and URI grant
                    // flags are removed, so the page can only reach activities that accept
                    // browsable intents and cannot pass on URI permissions.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(view, "未安装", Snackbar.LENGTH_SHORT).show();
                }

                return result;

            }

            // Only the mail and SMS branches get here with result set to true.
            if (result) {
                return true;
            }

            Uri uri = Uri.parse(url);

            // URLs with no host, such as about:blank, are loaded by the WebView itself.
            if (TextUtils.isEmpty(uri.getHost())) {
                return false;
            }

            if (url.startsWith("data:text/html")) {
                return false;
            }

            if (url.startsWith("weixi")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Tools.startApp(PushActivity.this, view, intent);
                return true;
            }

            // isNetworkUrl accepts only http and https; any other scheme is left to the WebView.
            if (!URLUtil.isNetworkUrl(url)) {
                return false;
            } else {
                // Blanks the current document before the replacement load is issued.
                view.loadUrl("javascript:document.open();document.write('');document.close();");

                // An empty result means no rewrite, and the original URL is loaded unchanged.
                String newUrl = GoBrowseUtils.onNavigation(url);

                if (!TextUtils.isEmpty(newUrl)) {
                    // An empty value sends no header, "1" sends an empty Referer, and any other
                    // value is sent as the Referer itself.
                    String referer = GoBrowseUtils.hasChangeReferer(url);
                    if (!TextUtils.isEmpty(referer)) {
                        if ("1".equals(referer)) {
                            Map<String, String> additionalHttpHeaders = new HashMap<>();
                            additionalHttpHeaders.put("Referer", "");
                            view.loadUrl(newUrl, additionalHttpHeaders);
                        } else {
                            Map<String, String> additionalHttpHeaders = new HashMap<>();
                            additionalHttpHeaders.put("Referer", referer);
                            view.loadUrl(newUrl, additionalHttpHeaders);
                        }
                    } else {
                        view.loadUrl(newUrl);
                    }
                } else {
                    view.loadUrl(url);
                }
                // True because the load has already been issued above.
                return true;
            }
        }


    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Empties the page and its history, then takes the view out of its parent before
            // destroy, since the view is still attached to the layout at this point.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
