/*
 * Shows one Baidu mobads channel per pager page, each rendered in its own NestedScrollWebView. The
 * constructor fixes the channels as id and title pairs, and getPageTitle supplies the tab titles.
 * instantiateItem creates a web view, sets its clients, and asks CpuInfoManager for the channel
 * URL; it loads that URL when onUrl fires. destroyItem destroys the web view before removing it.
 * Every link tap goes to the optional listener, and only some cpu.baidu.com links are loaded in
 * place by the adapter.
 */
package com.security.browser.xinj.adpter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.baidu.mobads.CpuInfoManager;
import com.security.browser.xinj.model.BaiDuSDKInfo;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.widgets.NestedScrollWebView;

import java.util.ArrayList;

public class NewsBaseAdapter extends PagerAdapter {

    /**
     * List order is page order: index 0 is the first tab and the first page.
     */
    private ArrayList<BaiDuSDKInfo> channels = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Receives every link a page tries to open, before the adapter decides whether to load it in
     * place.
     */
    public interface OnItemClickListener {
        void onClick(WebView webView, String url);
    }

    public NewsBaseAdapter() {
        channels.add(new BaiDuSDKInfo(1021, "热点"));
        channels.add(new BaiDuSDKInfo(1008, "房产"));
        channels.add(new BaiDuSDKInfo(1001, "娱乐"));
        channels.add(new BaiDuSDKInfo(1024, "美女"));
        channels.add(new BaiDuSDKInfo(1003, "图片"));
        channels.add(new BaiDuSDKInfo(1002, "体育"));
        channels.add(new BaiDuSDKInfo(1006, "财经"));
        channels.add(new BaiDuSDKInfo(1007, "汽车"));
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).title;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The WebView is destroyed to release its resources before it is detached from the pager.
        NestedScrollWebView webView = ((NestedScrollWebView) object);
        webView.destroy();
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaiDuSDKInfo baiDuSDKInfo = channels.get(position);
        NestedScrollWebView webView = new NestedScrollWebView(container.getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接点击回调
                boolean isLoadWeb = false;
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view, url);
                }
                // Only URLs containing cpu.baidu.com and none of "detail", "news?" or "topic" are
                // loaded in the same view; returning true marks them handled. Any other URL
                // returns false, so the WebView loads it itself after the listener has been told.
                if (url.contains("cpu.baidu.com") && !url.contains("detail") && !url.contains("news?") && !url.contains("topic")) {
                    view.loadUrl(url);

                    isLoadWeb = true;
                }
                return isLoadWeb;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // WebView加载成功
                L.e("onPageFinished 加载成功 url = " + url);
                // webView here is the page's local NestedScrollWebView, captured by the anonymous
                // client; its own loading view is hidden once a page finishes.
                webView.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                L.e("2 error code = " + errorCode);
                // A failed host lookup keeps the failing URL and shows the bundled 404 page. A
                // timeout or a failed connection reloads. Other codes are ignored.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    // The failing URL is stored on the web view before the bundled 404 asset
                    // replaces the content.
                    webView.failingUrl = failingUrl;
                    view.loadUrl("file:///android_asset/404/404.html");
                } else if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                    view.reload();
                    Toast.makeText(view.getContext(), "连接超时，正在重新加载中", Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                L.e("onProgressChanged 加载成功 newProgress = " + newProgress);
                // Hides the loading view once progress reaches 10, without waiting for onPageFinished.
                if (newProgress >= 10) {
                    webView.loadingView.setVisibility(View.GONE);
                }
            }
        });
        // The channel URL arrives through a callback, so the page stays blank with its loading
        // view until onUrl calls loadUrl.
        CpuInfoManager.getCpuInfoUrl(container.getContext(), "YOUR_BAIDU_APP_ID", baiDuSDKInfo.id, new CpuInfoManager.UrlListener() {
            @Override
            public void onUrl(String url) {
                L.e("加载成功 url = " + url);
                webView.loadUrl(url);
            }
        });
        // The view is added and returned at once; this same object is the page key that
        // isViewFromObject checks.
        container.addView(webView);
        return webView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
