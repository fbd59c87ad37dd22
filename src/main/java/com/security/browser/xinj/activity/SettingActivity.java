/*
 * A settings screen that opens sub-screens for update, feedback, cleaning and privacy, and lets
 * the user pick a search engine index (0 to 4) and a user-agent index (0 to 3) from custom
 * dialogs. setUpData reads both indexes through SPUtils into the static checkEngine and checkUA,
 * and shows the matching label as hint text in tvEngine and tvUa. The dialog builders read those
 * statics to highlight the current row. Row taps reach onClick, which closes the open dialog and
 * updates the static, the hint and the stored preference. A user-agent choice also rewrites the
 * user agent of each webView in MainActivity.contents.
 */
package com.security.browser.xinj.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivitySettingBinding;
import com.security.browser.xinj.model.ToolbarModel;
import com.security.browser.xinj.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {
    /**
     * Holds whichever dialog uaa or enginee built last. onClick dismisses this reference, so a row
     * click must come from the dialog currently stored here.
     */
    private AlertDialog alertDialog;
    /**
     * Each uaa call rebinds these from the new dialog window. The chosen row's label is coloured
     * orange and the others lightBlack.
     */
    private TextView tv_ua_baidu, tv_ua_sogou, tv_ua_shenma, tv_ua_biying;
    /**
     * Check marks for the user-agent rows. When checkUA is 0 to 3, exactly one is VISIBLE and the
     * rest are INVISIBLE. INVISIBLE, unlike GONE, keeps each icon's space in its row.
     */
    private ImageView iv_ua_baidu_icon, iv_ua_sougou_icon, iv_ua_shenma_icon, iv_ua_biying_icon;
    /**
     * Labels for the search-engine rows, rebound on each enginee call.
     */
    private TextView tv_searchengine_so, tv_searchengine_baidu, tv_searchengine_sogou, tv_searchengine_shenma, tv_searchengine_biying;
    private ImageView iv_searchengine_so_icon, iv_searchengine_baidu_icon, iv_searchengine_sougou_icon, iv_searchengine_shenma_icon, iv_searchengine_biying_icon;
    /**
     * Process-wide; setUpData loads them from the stored prefs, and the dialogs highlight from them.
     */
    private static int checkEngine = 0;
    private static int checkUA = 0;

    //版本升级
    public void updateApp(View view) {
        // mContext is inherited from BaseActivity. Each launcher method takes a single View, the
        // form Android requires for a layout onClick handler, and starts its target screen with no
        // extras.
        startActivity(new Intent(mContext, UpdateActivity.class));
    }

    //意见反馈
    public void feedback(View view) {
        startActivity(new Intent(mContext, FeedbackActivity.class));
    }

    public void clarnData(View view) {
        startActivity(new Intent(mContext, CleanActivity.class));
    }

    public void privacy(View view) {
        startActivity(new Intent(mContext, PrivacyActivity.class));
    }

    //切换UA
    public void uaa(View view) {
        // A fresh dialog is built on every call and replaces the stored reference.
        alertDialog = new AlertDialog.Builder(mContext).create();
        // show() runs before setContentView so the custom layout replaces the default content that
        // AlertDialog installs when it is first created.
        alertDialog.show();
        final Window uaWindow = alertDialog.getWindow();
        uaWindow.setContentView(R.layout.view_setting_pop_uaa);
        uaWindow.setBackgroundDrawableResource(R.drawable.dialog_shape);

        // All four rows send clicks to this activity's onClick, which tells them apart by view id.
        uaWindow.findViewById(R.id.ll_ua_baidu).setOnClickListener(this);
        uaWindow.findViewById(R.id.ll_ua_sougou).setOnClickListener(this);
        uaWindow.findViewById(R.id.ll_ua_shenma).setOnClickListener(this);
        uaWindow.findViewById(R.id.ll_ua_biying).setOnClickListener(this);

        // These views are looked up in the dialog window rather than the activity layout, because
        // they exist only in the dialog's inflated content.
        iv_ua_baidu_icon = (ImageView) uaWindow.findViewById(R.id.iv_ua_baidu_icon);
        tv_ua_baidu = (TextView) uaWindow.findViewById(R.id.tv_ua_baidu);

        iv_ua_sougou_icon = (ImageView) uaWindow.findViewById(R.id.iv_ua_sougou_icon);
        tv_ua_sogou = (TextView) uaWindow.findViewById(R.id.tv_ua_sogou);

        iv_ua_shenma_icon = (ImageView) uaWindow.findViewById(R.id.iv_ua_shenma_icon);
        tv_ua_shenma = (TextView) uaWindow.findViewById(R.id.tv_ua_shenma);

        iv_ua_biying_icon = (ImageView) uaWindow.findViewById(R.id.iv_ua_biying_icon);
        tv_ua_biying = (TextView) uaWindow.findViewById(R.id.tv_ua_biying);

        // Highlights the row for the current checkUA. For example, checkUA = 2 shows only
        // iv_ua_shenma_icon and colours only tv_ua_shenma orange. A value outside 0 to 3 falls to
        // default, leaving icons and colours as the dialog layout defines them.
        switch (checkUA) {
            case 0:
                iv_ua_baidu_icon.setVisibility(View.VISIBLE);
                tv_ua_baidu.setTextColor(getColorIdRes(R.color.orange));
                iv_ua_sougou_icon.setVisibility(View.INVISIBLE);
                tv_ua_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_shenma_icon.setVisibility(View.INVISIBLE);
                tv_ua_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_biying_icon.setVisibility(View.INVISIBLE);
                tv_ua_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 1:
                iv_ua_baidu_icon.setVisibility(View.INVISIBLE);
                tv_ua_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_sougou_icon.setVisibility(View.VISIBLE);
                tv_ua_sogou.setTextColor(getColorIdRes(R.color.orange));
                iv_ua_shenma_icon.setVisibility(View.INVISIBLE);
                tv_ua_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_biying_icon.setVisibility(View.INVISIBLE);
                tv_ua_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 2:
                iv_ua_baidu_icon.setVisibility(View.INVISIBLE);
                tv_ua_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_sougou_icon.setVisibility(View.INVISIBLE);
                tv_ua_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_shenma_icon.setVisibility(View.VISIBLE);
                tv_ua_shenma.setTextColor(getColorIdRes(R.color.orange));
                iv_ua_biying_icon.setVisibility(View.INVISIBLE);
                tv_ua_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 3:
                iv_ua_baidu_icon.setVisibility(View.INVISIBLE);
                tv_ua_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_sougou_icon.setVisibility(View.INVISIBLE);
                tv_ua_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_shenma_icon.setVisibility(View.INVISIBLE);
                tv_ua_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_ua_biying_icon.setVisibility(View.VISIBLE);
                tv_ua_biying.setTextColor(getColorIdRes(R.color.orange));
                break;
            default:
                break;
        }
    }

    //切换搜索引擎
    public void enginee(View view) {
        // Built the same way as the uaa dialog, but with five rows instead of four.
        alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window engineWindow = alertDialog.getWindow();
        engineWindow.setContentView(R.layout.view_setting_pop_searchenginee);
        engineWindow.setBackgroundDrawableResource(R.drawable.dialog_shape);

        // These ids differ from the user-agent row ids, so one switch in onClick can serve both
        // dialogs.
        engineWindow.findViewById(R.id.ll_so).setOnClickListener(this);
        engineWindow.findViewById(R.id.ll_baidu).setOnClickListener(this);
        engineWindow.findViewById(R.id.ll_sougou).setOnClickListener(this);
        engineWindow.findViewById(R.id.ll_shenma).setOnClickListener(this);
        engineWindow.findViewById(R.id.ll_biying).setOnClickListener(this);

        iv_searchengine_so_icon = (ImageView) engineWindow.findViewById(R.id.iv_searchengine_so_icon);
        tv_searchengine_so = (TextView) engineWindow.findViewById(R.id.tv_searchengine_so);

        iv_searchengine_baidu_icon = (ImageView) engineWindow.findViewById(R.id.iv_searchengine_baidu_icon);
        tv_searchengine_baidu = (TextView) engineWindow.findViewById(R.id.tv_searchengine_baidu);

        iv_searchengine_sougou_icon = (ImageView) engineWindow.findViewById(R.id.iv_searchengine_sougou_icon);
        tv_searchengine_sogou = (TextView) engineWindow.findViewById(R.id.tv_searchengine_sogou);

        iv_searchengine_shenma_icon = (ImageView) engineWindow.findViewById(R.id.iv_searchengine_shenma_icon);
        tv_searchengine_shenma = (TextView) engineWindow.findViewById(R.id.tv_searchengine_shenma);

        iv_searchengine_biying_icon = (ImageView) engineWindow.findViewById(R.id.iv_searchengine_biying_icon);
        tv_searchengine_biying = (TextView) engineWindow.findViewById(R.id.tv_searchengine_biying);

        // The index-to-row mapping does not follow the row order above: 0 highlights the baidu row
        // and 1 highlights the so row. This matches the values onClick stores for ll_baidu and
        // ll_so.
        switch (checkEngine) {
            case 0:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_baidu_icon.setVisibility(View.VISIBLE);
                tv_searchengine_baidu.setTextColor(getColorIdRes(R.color.orange));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 1:
                iv_searchengine_so_icon.setVisibility(View.VISIBLE);
                tv_searchengine_so.setTextColor(getColorIdRes(R.color.orange));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 2:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_sougou_icon.setVisibility(View.VISIBLE);
                tv_searchengine_sogou.setTextColor(getColorIdRes(R.color.orange));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 3:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_shenma_icon.setVisibility(View.VISIBLE);
                tv_searchengine_shenma.setTextColor(getColorIdRes(R.color.orange));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(getColorIdRes(R.color.lightBlack));
                break;
            case 4:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(getColorIdRes(R.color.lightBlack));
                iv_searchengine_biying_icon.setVisibility(View.VISIBLE);
                tv_searchengine_biying.setTextColor(getColorIdRes(R.color.orange));
                break;
            default:
                break;
        }
    }


    /**
     * Assigned from the binding in setUpView and used by setUpData and onClick. The current choice
     * is shown through setHint, not setText.
     */
    protected TextView tvEngine, tvUa;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setUpView() {
        // b is the generated binding, and toolbar is an included layout, hence the nested
        // b.toolbar.toolbar.
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("设置"));
        tvEngine = b.tvEngine;
        tvUa = b.tvUa;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The result is cast to int, so the stored value must be an Integer. The default 0 is
        // passed for a missing key, which selects the first hint.
        int engine = (int) SPUtils.get(mContext, "engine_name", 0);
        // Assigned before the switch, so even an unrecognised index is kept in the static. Both
        // the hint and the dialog highlight are then left unchanged for that value.
        checkEngine = engine;
        switch (engine) {
            case 0:
                tvEngine.setHint("百度");
                break;
            case 1:
                tvEngine.setHint("360");
                break;
            case 2:
                tvEngine.setHint("搜狗");
                break;
            case 3:
                tvEngine.setHint("神马");
                break;
            case 4:
                tvEngine.setHint("必应");
                break;
            default:
                break;
        }

        // Same pattern for the user agent under the ua_name key. Only the hint and checkUA are
        // restored here; no webView user agent is set by this method.
        int ua = (int) SPUtils.get(mContext, "ua_name", 0);
        checkUA = ua;
        switch (ua) {
            case 0:
                tvUa.setHint("默认");
                break;
            case 1:
                tvUa.setHint("桌面版");
                break;
            case 2:
                tvUa.setHint("iPhone");
                break;
            case 3:
                tvUa.setHint("iPad");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Rows from both dialogs, and any other view wired to this listener, share this one switch
        // keyed by view id.
        switch (v.getId()) {
            // A view with no id closes the screen.
            case View.NO_ID:
                finish();
                break;
            case R.id.ll_so:
                // Each engine case dismisses the dialog, updates checkEngine and the hint, then
                // stores the index under engine_name so setUpData restores it on the next visit.
                alertDialog.dismiss();
                checkEngine = 1;
                tvEngine.setHint("360");
                SPUtils.put(mContext, "engine_name", checkEngine);
                break;
            case R.id.ll_baidu:
                alertDialog.dismiss();
                checkEngine = 0;
                tvEngine.setHint("百度");
                SPUtils.put(mContext, "engine_name", checkEngine);
                break;
            case R.id.ll_sougou:
                alertDialog.dismiss();
                checkEngine = 2;
                tvEngine.setHint("搜狗");
                SPUtils.put(mContext, "engine_name", checkEngine);
                break;
            case R.id.ll_shenma:
                alertDialog.dismiss();
                checkEngine = 3;
                tvEngine.setHint("神马");
                SPUtils.put(mContext, "engine_name", checkEngine);
                break;
            case R.id.ll_biying:
                alertDialog.dismiss();
                checkEngine = 4;
                tvEngine.setHint("必应");
                SPUtils.put(mContext, "engine_name", checkEngine);
                break;

            case R.id.ll_ua_baidu:
                // The user-agent cases follow the same steps under ua_name, then apply the new
                // string to every entry in MainActivity.contents. A WebView uses the string for
                // loads made after the call.
                alertDialog.dismiss();
                tvUa.setHint("默认");
                checkUA = 0;
                SPUtils.put(mContext, "ua_name", checkUA);
                // MainActivity.contents is read directly from a static field, so it must be
                // non-null when a user-agent row is clicked. The size is re-read on each pass of
                // the loop.
                for (int i = 0; i < MainActivity.contents.size(); i++) {
                    MainActivity.contents.get(i).webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android; Build/MXB48T; TXBrowser;) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/46.0.2490.76 Mobile Safari/537.36");
                }
                break;
            case R.id.ll_ua_sougou:
                alertDialog.dismiss();
                tvUa.setHint("桌面版");
                checkUA = 1;
                SPUtils.put(mContext, "ua_name", checkUA);
                for (int i = 0; i < MainActivity.contents.size(); i++) {
                    MainActivity.contents.get(i).webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Build/MXB48T; TXBrowser;) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/46.0.2490.76 Mobile Safari/537.36 (TXBrowser)");
                }
                break;
            case R.id.ll_ua_shenma:
                alertDialog.dismiss();
                tvUa.setHint("iPhone");
                checkUA = 2;
                SPUtils.put(mContext, "ua_name", checkUA);
                for (int i = 0; i < MainActivity.contents.size(); i++) {
                    MainActivity.contents.get(i).webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 9_2 like Mac OS X; TXBrowser;) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/46.0.2490.76 Mobile Safari/537.36 (TXBrowser)");
                }
                break;
            case R.id.ll_ua_biying:
                alertDialog.dismiss();
                tvUa.setHint("iPad");
                checkUA = 3;
                SPUtils.put(mContext, "ua_name", checkUA);
                for (int i = 0; i < MainActivity.contents.size(); i++) {
                    MainActivity.contents.get(i).webView.getSettings().setUserAgentString("Mozilla/5.0 (iPad; CPU iPhone OS 9_2 like Mac OS X; TXBrowser) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/46.0.2490.76 Mobile Safari/537.36 (TXBrowser)");
                }
                break;
            default:
                break;

        }
    }

    private int getColorIdRes(int id) {
        // ContextCompat.getColor resolves the colour resource id to an ARGB int, using the
        // theme-aware lookup on newer API levels.
        return ContextCompat.getColor(mContext, id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so Umeng analytics can time the visits to
        // this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
