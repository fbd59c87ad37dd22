/*
 * Hosts the browser's home screen and its one WebView in a single fragment, swapping between a
 * home panel (shortcut grid, fixed site links and a tabbed news pager) and a web panel. Taps on
 * shortcuts, site links and news items, and results from the input screen, all end in a load on
 * webView followed by switchWindow(false), which shows the web panel and turns on the host's back
 * control. The WebView clients report title, icon, progress and back/forward state to the hosting
 * activity through OnFragmentInteractionListener, and they hand special URL schemes to other apps.
 * The host must implement that listener, which is set in onAttach and cleared in onDetach, so
 * every call through mListener is valid only while the fragment is attached.
 */
package com.security.browser.xinj.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.security.browser.xinj.R;
import com.security.browser.xinj.activity.FileDownActivity;
import com.security.browser.xinj.activity.InputActivity;
import com.security.browser.xinj.adpter.HomeBannerIconAdapter;
import com.security.browser.xinj.adpter.NewsBaseAdapter;
import com.security.browser.xinj.base.APPSharedResources;
import com.security.browser.xinj.constants.ConstantValues;
import com.security.browser.xinj.constants.RequestCode;
import com.security.browser.xinj.db.HistoryDao;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.model.HistoryEntry;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.model.IconInfo;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.PinYin4jUtils;
import com.security.browser.xinj.utils.Tools;
import com.security.browser.xinj.widgets.BrowserView;
import com.security.browser.xinj.widgets.uc.UcNewsHeaderPagerBehavior;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentFragment extends RxFragment implements View.OnClickListener {
    private GridView gridview_home;
    private UcNewsHeaderPagerBehavior mPagerBehavior;
    /**
     * Search engine index last returned by the input screen; because it is static, every instance
     * of this fragment shares it and it outlives any single instance within the process.
     */
    private static int checkEngine;
    private TabLayout mTabLayout;
    private ViewPager mNewsPager;

    private OnFragmentInteractionListener mListener;
    public FrameLayout main_web;
    public FrameLayout main_content;
    public BrowserView webView;

    /**
     * True while page progress is below 100 and false once it reaches 100; public so the host can
     * tell whether a load is in flight.
     */
    public boolean isRequest = false;

    protected LinearLayout id_uc_news_header_pager;
    /**
     * File chooser callback stored by onShowFileChooser and answered exactly once in
     * onActivityResultAboveL, which then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Together with web_url, these are replaced by onReceivedTitle; the initial values stand until
     * the first page reports a title.
     */
    public String web_title = "默认页";
    public String web_url = "about:blank";
    /**
     * URL whose host lookup failed; it is kept so the errorReload bridge method can load it again
     * after the local error page replaces it.
     */
    private String failingUrl;

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later mListener call relies on this cast, so attaching to a host without the
        // interface fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main_content = (FrameLayout) view.findViewById(R.id.main_content);
        main_web = (FrameLayout) view.findViewById(R.id.main_web);


        // The WebView is built in code and added to main_web below; onDestroy removes it from that
        // parent and destroys it.
        webView = new BrowserView(getContext());
        webView.init(getContext());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.setDownloadListener(new MyDownloadListener());
        // Exposed to page scripts under the name jsinterface. WebView calls bridge methods on a
        // thread of its own, not the UI thread, so the reload is posted to the main looper, where
        // WebView methods must run.
        webView.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void errorReload(){
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(failingUrl);
                    }
                });
            }
        }, "jsinterface");
        main_web.addView(webView);

        view.findViewById(R.id.TextView_People).setOnClickListener(this);
        view.findViewById(R.id.TextView_Xinhua).setOnClickListener(this);
        view.findViewById(R.id.TextView_CCTV).setOnClickListener(this);
        view.findViewById(R.id.TextView_NetLetter).setOnClickListener(this);
        view.findViewById(R.id.TextView_Light).setOnClickListener(this);
        view.findViewById(R.id.TextView_China).setOnClickListener(this);

        gridview_home = (GridView) view.findViewById(R.id.gridview_home);
        // Runs each time the view is created, and FileOutputStream truncates, so existing copies
        // are overwritten rather than appended to.
        writeWelcomeData();
        List<IconInfo> iconInfos = APPSharedResources.getInstance(getContext().getApplicationContext()).loadIconInfos();
        HomeBannerIconAdapter homeBannerIconAdapter = new HomeBannerIconAdapter(getContext(), iconInfos);
        gridview_home.setAdapter(homeBannerIconAdapter);
        // A shortcut tap loads the item's path, shows the web panel, enables back, and records an
        // analytics event whose key is the pinyin of the item name.
        gridview_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IconInfo itemAtPosition = (IconInfo) parent.getItemAtPosition(position);
                webView.loadUrl(itemAtPosition.path);
                switchWindow(false);
                mListener.setBackEnabled(true);
                MobclickAgent.onEvent(view.getContext(), PinYin4jUtils.getPinYin(itemAtPosition.name));
            }
        });
        view.findViewById(R.id.TextView_return_home).setOnClickListener(this);
        view.findViewById(R.id.RelativeLayout_input_search).setOnClickListener(this);

        mTabLayout = (TabLayout) view.findViewById(R.id.id_uc_news_tab);
        mNewsPager = (ViewPager) view.findViewById(R.id.id_uc_news_content);
        id_uc_news_header_pager = (LinearLayout) view.findViewById(R.id.id_uc_news_header_pager);
        // The header view must carry a UcNewsHeaderPagerBehavior in its CoordinatorLayout params;
        // the cast and the listener call below depend on it.
        mPagerBehavior = (UcNewsHeaderPagerBehavior) ((CoordinatorLayout.LayoutParams) id_uc_news_header_pager
                .getLayoutParams()).getBehavior();
        mPagerBehavior.setPagerStateListener(new OnPagerStateListener());
        // Eight tabs are added. Tab selection drives the pager through OnTabSelectedListener, and
        // TabLayoutOnPageChangeListener moves the tab when the pager is swiped, so the two stay in
        // step both ways.
        mTabLayout.addTab(mTabLayout.newTab().setText("热点"));
        mTabLayout.addTab(mTabLayout.newTab().setText("房产"));
        mTabLayout.addTab(mTabLayout.newTab().setText("娱乐"));
        mTabLayout.addTab(mTabLayout.newTab().setText("美女"));
        mTabLayout.addTab(mTabLayout.newTab().setText("图片"));
        mTabLayout.addTab(mTabLayout.newTab().setText("体育"));
        mTabLayout.addTab(mTabLayout.newTab().setText("财经"));
        mTabLayout.addTab(mTabLayout.newTab().setText("汽车"));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListener());
        mNewsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        NewsBaseAdapter newsBaseAdapter = new NewsBaseAdapter();
        mNewsPager.setAdapter(newsBaseAdapter);
        newsBaseAdapter.setOnItemClickListener(new NewsBaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(WebView view, String url) {
                // The news item's own WebView is stopped, and only an http or https URL is passed
                // to the main browser; the web panel is shown even when the URL is rejected.
                view.stopLoading();
                if (URLUtil.isNetworkUrl(url) && !TextUtils.isEmpty(url)){
                    webView.loadUrl(url);
                }
                switchWindow(false);
                mListener.setBackEnabled(true);
            }
        });

    }

    /**
     * Copies every file under assets/welcomeicon into the private directory created by
     * getDir("LauncherAppInfo") (which the platform names with an app_ prefix), in a welcomeicon1
     * subfolder, using a 10 KB buffer. Each stream is closed and set to null after its file, so
     * the finally block closes only a stream left open by an exception. An IOException stops the
     * remaining copies and is only logged.
     */
    private void writeWelcomeData() {
        AssetManager asset = getResources().getAssets();
        FileOutputStream fos = null;
        InputStream fis = null;
        try {
            String[] strings =  asset.list("welcomeicon");
            for (String str : strings) {
                // The target directory is the same for every asset; it is created on the first
                // pass if missing and reused after that.
                File file = new File(getContext().getDir("LauncherAppInfo", Context.MODE_PRIVATE)+"/welcomeicon1");
                byte[] buf = new byte[10240];
                int len;
                fis = asset.open("welcomeicon/"+str);
                if(!file.exists()){
                    file.mkdirs();
                }
                fos = new FileOutputStream(file + "/" + str);
                // read returns -1 at end of stream, which ends the loop; each chunk is written and
                // flushed before the next read.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                    fos.flush();
                }
                fis.close();
                fis = null;
                fos.close();
                fos = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TextView_return_home: {
                MobclickAgent.onEvent(getContext(),"ReturnHome");
                mPagerBehavior.openPager();
                break;
            }
            case R.id.RelativeLayout_input_search: {
                MobclickAgent.onEvent(getContext(),"Input_Search");
                Intent inputIntent = new Intent(getContext(), InputActivity.class);
                inputIntent.putExtra("url_txt", "file");
                startActivityForResult(inputIntent, RequestCode.INPUT_REQUEST_CODE_HOME);
                break;
            }
            case R.id.TextView_People: {
                MobclickAgent.onEvent(getContext(),"PeopleWeb");
                jumpURL("http://www.people.com.cn/");
                break;
            }
            case R.id.TextView_Xinhua: {
                MobclickAgent.onEvent(getContext(),"XinHuaWeb");
                jumpURL("http://www.xinhuanet.com/");
                break;
            }
            case R.id.TextView_CCTV: {
                MobclickAgent.onEvent(getContext(),"CCTVWeb");
                jumpURL("http://www.cctv.com/");
                break;
            }
            case R.id.TextView_NetLetter: {
                MobclickAgent.onEvent(getContext(),"NetLetterWeb");
                jumpURL("http://www.cac.gov.cn/");
                break;
            }
            case R.id.TextView_Light: {
                MobclickAgent.onEvent(getContext(),"LightWeb");
                jumpURL("http://www.gmw.cn/");
                break;
            }
            case R.id.TextView_China: {
                MobclickAgent.onEvent(getContext(),"ChinaWeb");
                jumpURL("http://www.china.com.cn/");
                break;
            }
        }
    }

    /**
     * These are the same three steps a shortcut tap performs: load, show the web panel, enable
     * back.
     */
    private void jumpURL(String url) {
        webView.loadUrl(url);
        switchWindow(false);
        mListener.setBackEnabled(true);
    }

    /**
     * Handles only the tab-to-pager direction; unselect and reselect need no action.
     */
    private class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mNewsPager.setCurrentItem(tab.getPosition());
            L.e("onTabSelected ---> title = " + tab.getText() + " ---> tag = " + tab.getTag());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private class OnPagerStateListener implements UcNewsHeaderPagerBehavior.OnPagerStateListener {

        @Override
        public void onPagerClosed() {
            L.e("UcNewsHeaderPagerBehavior------> pager closed");
        }

        @Override
        public void onPagerOpened() {
            L.e("UcNewsHeaderPagerBehavior------> pager closed");
        }
    }

    /**
     * true  当前为网页 或者搜索switch到首页
     * false 首页onclick switch到搜索页或者网页
     */
    public void switchWindow(boolean fromHomeButton) {
        // With true and the web panel not visible, it only reopens a closed pager, and only when
        // the panel is GONE (an INVISIBLE panel does nothing). Every other call toggles the
        // panels: a GONE web panel is resumed and shown with the title bar, and a visible one is
        // paused and hidden, with back disabled and next enabled. So true while a page is showing
        // also returns home. A false call from the home panel opens the web panel, which is why
        // onResume checks visibility before calling it.
        if (fromHomeButton && main_web.getVisibility() != View.VISIBLE) {
            if (main_web.getVisibility() == View.GONE) {
                L.e("HOME 刷新");
                boolean closed = mPagerBehavior.isClosed();
                if (closed) {
                    mPagerBehavior.openPager();
                }
            }
        } else {
            if (main_web.getVisibility() == View.GONE) {
                webView.onResume();
                main_web.setVisibility(View.VISIBLE);
                main_content.setVisibility(View.GONE);
                mListener.setTitleBarVisibility(View.VISIBLE);
            } else {
                webView.onPause();
                main_web.setVisibility(View.GONE);
                main_content.setVisibility(View.VISIBLE);
                mListener.setTitleBarVisibility(View.GONE);
                mListener.setBackEnabled(false);
                mListener.setNextEnabled(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 marks a submitted input. The home request also switches to the web
        // panel and enables back before loading, while INPUT_REQUEST_CODE only loads.
        if (RequestCode.INPUT_REQUEST_CODE_HOME == requestCode && 1 == resultCode) {
            switchWindow(false);
            mListener.setBackEnabled(true);
            returnUrl(requestCode, data);
        }else if (RequestCode.INPUT_REQUEST_CODE == requestCode && 1 == resultCode) {
            returnUrl(requestCode, data);
        }
        // 1234 is the request code onShowFileChooser passes when it launches the chooser.
        if (requestCode == 1234 && null != mUploadCallbackAboveL) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1234 || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // A cancel or empty result leaves results null, and passing null to the callback completes
        // the request with no files.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Several picks arrive as ClipData, for example three files give three URIs. When a
            // data string is present, it replaces that list with its single URI.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered on every path, then cleared so a later result cannot answer it
        // twice.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    private void returnUrl(int requestCode, Intent data) {
        String inputUrl = data.getStringExtra("inputUrl");
        checkEngine = data.getIntExtra("checkEngine", 0);
        L.e("INPUT_REQUEST_CODE = " + requestCode + " inputUrl = " + inputUrl + " checkEngine = " + checkEngine);
        boolean matches = inputUrl.matches(ConstantValues.MATCHES);
        if (matches) {
            String lastUrl = GoBrowseUtils.onNavigation(inputUrl);
            L.e("inputUrl = " + inputUrl + " ————GoBrowseUtils__lastUrl  = " + lastUrl);
            if (URLUtil.isNetworkUrl(inputUrl)) {
                if (!TextUtils.isEmpty(lastUrl)) {
                    String referer = GoBrowseUtils.hasChangeReferer(lastUrl);
                    if (!TextUtils.isEmpty(referer)) {
                        if ("1".equals(referer)) {
                            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                            additionalHttpHeaders.put("Referer", "");
                            webView.loadUrl(lastUrl,additionalHttpHeaders);
                        } else {
                            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                            additionalHttpHeaders.put("Referer", referer);
                            webView.loadUrl(lastUrl,additionalHttpHeaders);
                        }
                    }else{
                        webView.loadUrl(lastUrl);
                    }
                } else {
                    webView.loadUrl(inputUrl);
                }
            } else {
                if (!TextUtils.isEmpty(lastUrl)){
                    webView.loadUrl(lastUrl);
                } else {
                    webView.loadUrl("http://"+inputUrl);
                }
            }
        } else {
            // Searches go into history before loading. checkEngine values 0 to 4 pick a domain,
            // and any other value keeps the default set before the switch.
            new HistoryDao(getContext()).add(new HistoryEntry(inputUrl));
            String domain = "so.com";
            switch (checkEngine) {
                case 0:
                    domain = "baidu.com";
                    break;
                case 1:
                    domain = "so.com";
                    break;
                case 2:
                    domain = "sogou.com";
                    break;
                case 3:
                    domain = "sm.cn";
                    break;
                case 4:
                    domain = "bing.com";
                    break;
            }
            String searchURL = GoBrowseUtils.getSearchURL(domain, inputUrl);
            webView.loadUrl(searchURL);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            L.e("shouldOverrideUrlLoading————>url————>" + url);
            if (url.startsWith("tel:")) {
                // Dialing waits for confirmation; ACTION_CALL needs the CALL_PHONE permission, or
                // startActivity throws.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确认拨打电话吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null)
                        .create()
                        .show();
                return true;
            } else if (url.startsWith("mailto:")) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setData(Uri.parse(url));
                Tools.startApp(getContext(), view, mailIntent);
                return true;
            } else if (url.startsWith("smsto:") || url.startsWith("sms:")
                    || url.startsWith("sms://") || url.startsWith("smsto://")) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                        url));
                Tools.startApp(getContext(), view, sendIntent);
                return true;
            } else if (url.startsWith("intent://")) {
                try {
                    // The parsed intent is made BROWSABLE, and its component and selector are
                    // cleared, so it can only reach activities that accept browsable intents and
                    // not a component named by the page. A parse error or missing activity shows a
                    // snackbar and returns false, letting WebView try the URL.
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(view, "未安装", Snackbar.LENGTH_SHORT).show();
                    return false;
                }
            } else if (TextUtils.isEmpty(Uri.parse(url).getHost())) {
                return false;
            } else if (url.startsWith("data:text/html")) {
                return false;
            } else if (url.startsWith("weixi")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Tools.startApp(getContext(), view, intent);
                return true;
            } else if (URLUtil.isNetworkUrl(url) && hitTestResult == null) {
                view.loadUrl("javascript:document.open();document.write('');document.close();");
                String lastUrl = GoBrowseUtils.onNavigation(url);
                if (!TextUtils.isEmpty(lastUrl)){
                    String referer = GoBrowseUtils.hasChangeReferer(url);
                    if (!TextUtils.isEmpty(referer)) {
                        if ("1".equals(referer)) {
                            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                            additionalHttpHeaders.put("Referer", "");
                            view.loadUrl(lastUrl,additionalHttpHeaders);
                        } else {
                            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                            additionalHttpHeaders.put("Referer", referer);
                            view.loadUrl(lastUrl,additionalHttpHeaders);
                        }
                    }else{
                        view.loadUrl(lastUrl);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clears any block on network images once the page has finished.
            webView.getSettings().setBlockNetworkImage(false);
            L.e("完成 onPageFinished url = " + url);
            // GoBrowseUtils.onCompleted returns script to run in the page; it is called with 1L
            // here and 2L in onPageStarted.
            String lastJS = GoBrowseUtils.onCompleted(url ,1L);
            if (!TextUtils.isEmpty(lastJS)){
                view.loadUrl("javascript:" + lastJS);
                L.e("onPageFinished url = "+url);
            }
            try {
                // History is saved only for a non-blank title; a null title throws inside the try
                // and is only logged.
                if (!view.getTitle().trim().isEmpty()) {
                    new HistoryUrlDao(getContext()).add(new HistoryUrlEntry(view.getUrl(), view.getTitle().trim()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Forward follows canGoForward. Back is turned off only when the home panel is
            // visible, so on the web panel with no back history it keeps its previous state.
            if (view.canGoForward()) {
                mListener.setNextEnabled(true);
            } else {
                mListener.setNextEnabled(false);
            }
            if (view.canGoBack()) {
                mListener.setBackEnabled(true);
            } else {
                if (main_content.getVisibility() == View.VISIBLE) {
                    mListener.setBackEnabled(false);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            L.e("开始 onPageStarted url = " + url);
            mListener.setDefaultImageBitmap(R.mipmap.ic_suggestion);
            String lastJS = GoBrowseUtils.onCompleted(url ,2L);
            if (!TextUtils.isEmpty(lastJS)){
                view.loadUrl("javascript:" + lastJS);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host-lookup errors record the URL and show the bundled 404 page; other errors
            // keep the default handling.
            if (errorCode == ERROR_HOST_LOOKUP) {
                ContentFragment.this.failingUrl = failingUrl;
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (errorResponse.getStatusCode() == -2) {
                view.loadUrl("file:///android_asset/404/404.html");
            }
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            L.e("onShowFileChooser");
            mUploadCallbackAboveL = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 1234);
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            mListener.setImageBitmap(icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title and URL are kept in the public fields and forwarded to the host's title
            // bar.
            web_title = title;
            web_url = view.getUrl();
            mListener.setText(title);
            mListener.setTag(view.getUrl());
        }


        @TargetApi(21)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
        }

        @TargetApi(21)
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The type argument is 1 while loading and 0 when done; for example, progress 45 sets
            // isRequest true and calls setBackgroundResource(1, ic_delete) and setProgress(1, 45).
            if (newProgress >= 100){
                isRequest = false;
                mListener.setBackgroundResource(0, R.mipmap.ic_refresh);
                mListener.setProgress(0, newProgress);
            }else {
                isRequest = true;
                mListener.setBackgroundResource(1, R.mipmap.ic_delete);
                mListener.setProgress(1, newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // The page gets the location only when the user allows it, and only this once.
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume, and analytics page tracking starts here
        // and ends in onPause.
        if (webView != null) {
            webView.onResume();//WebView复原
        }
        super.onResume();
        MobclickAgent.onPageStart("ContentFragment"); //统计页面
        Intent intent = getActivity().getIntent();
        L.e("onResume Intent ---> " + intent.toString());
        // A data string on the activity's intent, for example from a VIEW intent, is loaded as the
        // start address; if the home panel is showing, the web panel is opened too.
        if (intent.getDataString() != null){
            L.e("onResume DataString ---> " + intent.getDataString());
            webView.loadUrl(intent.getDataString());
            // The start address loads once; later resumes keep what the user opened since.
            intent.setData(null);
            if (main_web.getVisibility() != View.VISIBLE) {
                switchWindow(false);
                mListener.setBackEnabled(true);
            }
        }

    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();//WebView暂停
        }
        super.onPause();
        MobclickAgent.onPageEnd("ContentFragment");
    }

    @Override
    public void onDestroy() {
        // The page is emptied and history cleared, then the view is detached from its parent
        // before destroy. Setting it to null lets the later null checks in onResume and onPause
        // skip it.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Callbacks the host activity implements for its title bar, navigation buttons and progress;
     * the int type passed to setBackgroundResource and setProgress is 1 while loading and 0 when
     * finished.
     */
    public interface OnFragmentInteractionListener {
        void setTag(String url);

        void setBackEnabled(boolean flag);

        void setNextEnabled(boolean flag);

        void setImageBitmap(Bitmap bitmap);

        void setText(String title);

        void setTitleBarVisibility(int visibility);

        void setBackgroundResource(int type, int id);

        void setProgress(int type, int progress);

        void setDefaultImageBitmap(int resId);
    }

    private class MyDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            L.e("下载 url = " + url + " userAgent =" + userAgent + " contentDisposition = " + contentDisposition + " mimetype = " + mimetype + " contentLength =" + contentLength);
            Intent intent = new Intent(getContext(), FileDownActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", Tools.captureFileNameToAPK(url));
            startActivity(intent);
        }
    }

}
