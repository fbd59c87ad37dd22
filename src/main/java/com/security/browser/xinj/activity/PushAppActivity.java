package com.security.browser.xinj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PushAppActivity extends BaseActivity<ActivityPushBinding> {
    private BrowserView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push;
    }

    @Override
    protected void setUpView() {
        // The view is created from the application context, not this activity, then placed in the
        // activity_push container and initialised. The three clients are attached after init.
        webView = new BrowserView(BaseApplication.getContext());
        b.activityPush.addView(webView);
        webView.init(BaseApplication.getContext());

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.setDownloadListener(new MyDownloadListener());

        // Without the data extra nothing loads and the page stays blank. The label shows the
        // trimmed text, but loadUrl gets the string as received.
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            L.e("data.trim() = " + data.trim());
            b.tvPushUrl.setText(data.trim());
            webView.loadUrl(data);
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * Called from the layout's back control. It steps back through the WebView's history and
     * closes the screen only when there is no earlier page.
     */
    public void backPush(View view) {
        //如果可以退回到上一条浏览信息
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: blank the page and clear its history, detach the view from its parent,
        // then destroy it and drop the field, all before the activity's own onDestroy.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides at 100 and is shown again below it, so a new navigation brings it
            // back.
            if (newProgress >= 100) {
                //网页加载完成
                b.pbPushProgress.setVisibility(View.GONE);
                b.pbPushProgress.setProgress(newProgress);

            } else {
                b.pbPushProgress.setVisibility(View.VISIBLE);
                b.pbPushProgress.setProgress(newProgress);
            }
        }

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webview, String url) {
            // Returning true tells the WebView not to load the URL itself. Branches that hand the
            // link elsewhere keep true, and the others set false so the WebView loads it normally.
            boolean isRedirect = true;
            WebView.HitTestResult hitTestResult = webview.getHitTestResult();
            L.e("shouldOverrideUrlLoading————url————>" + url);
            // The scheme checks come before the empty-host test below because tel:, mailto: and
            // sms links parse with no host and would otherwise be loaded by the WebView. For tel:
            // the call starts only after the user confirms, and true is returned either way so the
            // page does not navigate.
            if (url.startsWith("tel:")) {
                new AlertDialog.Builder(PushAppActivity.this).setTitle("提示")
                        .setMessage("确认拨打电话吗?").setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).create().show();

            } else if (url.startsWith("mailto:")) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setData(Uri.parse(url));
                Tools.startApp(PushAppActivity.this, webview, mailIntent);

            }
            //若是短信地址
            else if (url.startsWith("smsto:")
                    || url.startsWith("sms:")
                    || url.startsWith("sms://")
                    || url.startsWith("smsto://")) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                Tools.startApp(PushAppActivity.this, webview, sendIntent);

            //若是intent地址  intent:
            } else if (url.startsWith("intent://")) {
                Intent intent;
                try {
                    // Parsing or starting can throw, for example when no installed app matches. A
                    // short 未安装 snackbar then shows, and false lets the WebView handle the URL.
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    //网页传来的intent只允许打开可浏览的外部页面
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, only the action, data and categories
                    // are used to resolve the intent, so the page cannot name a specific component
                    // to start.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    isRedirect = false;
                    Snackbar.make(webview, "未安装", Snackbar.LENGTH_SHORT).show();
                }

            } else if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                isRedirect = false;

            } else if (url.startsWith("data:text/html")) {
                isRedirect = false;

            //若是weixin地址  weixin:
            } else if (url.startsWith("weixi")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                Tools.startApp(PushAppActivity.this, webview, intent);

            } else if (URLUtil.isNetworkUrl(url)) {
                // Only a null hit-test result takes the rewrite path. Otherwise false lets the
                // WebView follow the link unchanged.
                if (hitTestResult == null) {
                    // The current document is emptied through JavaScript before the next load
                    // starts.
                    webview.loadUrl("javascript:document.open();document.write('');document.close();");
                    // An empty result from onNavigation falls back to loading the original url.
                    String newUrl = GoBrowseUtils.onNavigation(url);
                    if (!TextUtils.isEmpty(newUrl)) {
                        //判断是否需要修改Referer
                        String referer = GoBrowseUtils.hasChangeReferer(url);
                        if (!TextUtils.isEmpty(referer)) {
                            if ("1".equals(referer)) {
                                Map<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("Referer", "");
                                webview.loadUrl(newUrl, extraHeaders);
                            } else {
                                Map<String, String> extraHeaders = new HashMap<>();
                                extraHeaders.put("Referer", referer);
                                webview.loadUrl(newUrl, extraHeaders);
                            }
                        } else {
                            webview.loadUrl(newUrl);
                        }
                    } else {
                        webview.loadUrl(url);
                    }
                } else {
                    isRedirect = false;
                }
            } else {
                isRedirect = false;
            }
            return isRedirect;
        }

    }

    private class MyDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            L.e("下载 url = " + url + " userAgent =" + userAgent + " contentDisposition = " + contentDisposition + " mimetype = " + mimetype + " contentLength =" + contentLength);
            // Every download, whatever its type, starts FileDownActivity with the URL and a file
            // name that Tools.captureFileNameToAPK derives from it. This screen then finishes.
            Intent intentDown = new Intent(BaseApplication.getContext(), FileDownActivity.class);
            intentDown.putExtra("url", url);
            intentDown.putExtra("name", Tools.captureFileNameToAPK(url));
            startActivity(intentDown);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent as a pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
