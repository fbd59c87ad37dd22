/*
 * Shows six privacy switches whose on/off states are stored through SPUtils under keys such as
 * switch_password, each defaulting to on. A row tap that turns a switch on stores true at once. A
 * tap that turns one off flips it and opens a confirmation popup, and index remembers which switch
 * it was so the popup's buttons know what to act on. Cancel flips that switch back, and confirm
 * stores false. The location switch also changes geolocation on every WebView held in
 * MainActivity.contents, in both directions.
 */
package com.security.browser.xinj.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityPrivacyBinding;
import com.security.browser.xinj.model.ToolbarModel;
import com.security.browser.xinj.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> implements View.OnClickListener {
    /**
     * Holds the most recently shown confirmation popup. Each showCleanMenu call replaces it, and
     * onClick dismisses whichever one is current.
     */
    private PopupWindow mPopupWindow;

    private Switch switchPassword;

    private Switch switchFrom;

    private Switch switchCookies;

    private Switch switchLocation;

    private Switch switchSecurity;

    private Switch switchDetection;

    /**
     * Tells the popup's buttons which switch they refer to: 0 password, 1 form, 2 cookies, 3
     * location, 4 security, 5 detection. It starts at -1, which both onClick switches pass through
     * their default branch, and it is set after each row tap but never reset when the popup
     * closes.
     */
    private int index = -1;

    public void privacyPassword(View view) {
        // The popup is only shown when the switch is currently on, so only turning it off asks for
        // confirmation; turning it on is stored at once. The toggle below runs in both cases.
        if (switchPassword.isChecked()) {
            // The popup opens while the switch still reads on. The toggle that follows turns it
            // off on screen, but the stored value stays true until the confirm button writes
            // false.
            showCleanMenu(view, "慎重!关闭记住密码会影响使用!");
        } else {
            SPUtils.put(mContext, "switch_password", true);
        }
        switchPassword.toggle();
        // Setting index after showCleanMenu returns is enough, because the popup's buttons can
        // only be tapped in a later click event.
        index = 0;
    }

    public void privacyFrom(View view) {
        if (switchFrom.isChecked()) {
            showCleanMenu(view, "慎重!关闭保存表单会影响使用!");
        } else {
            SPUtils.put(mContext, "switch_from", true);
        }
        switchFrom.toggle();
        index = 1;
    }

    public void privacyCookies(View view) {
        if (switchCookies.isChecked()) {
            showCleanMenu(view, "慎重!关闭接受Cookie会影响使用!");
        } else {
            SPUtils.put(mContext, "switch_cookies", true);
        }
        switchCookies.toggle();
        index = 2;
    }

    public void privacyLocation(View view) {
        if (switchLocation.isChecked()) {
            showCleanMenu(view, "慎重!关闭启用位置信息功能会影响使用!");
        } else {
            SPUtils.put(mContext, "switch_location", true);
            // Turning location on takes effect at once in every open tab: geolocation is enabled
            // on the settings of each WebView in MainActivity.contents. With an empty list only
            // the stored value changes.
            for (int i = 0; i < MainActivity.contents.size(); i++) {
                MainActivity.contents.get(i).webView.getSettings().setGeolocationEnabled(true);
            }
        }
        switchLocation.toggle();

        index = 3;
    }

    public void privacySecurity(View view) {
        if (switchSecurity.isChecked()) {
            showCleanMenu(view, "慎重!关闭显示安全警告会有安全隐患!");
        } else {
            SPUtils.put(mContext, "switch_security", true);
        }
        switchSecurity.toggle();
        index = 4;
    }

    public void privacyDetection(View view) {
        if (switchDetection.isChecked()) {
            showCleanMenu(view, "慎重!关闭安全网址检测会有安全隐患!");
        } else {
            SPUtils.put(mContext, "switch_detection", true);
        }
        switchDetection.toggle();
        index = 5;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void setUpView() {
        // The toolbar from the included layout becomes the action bar, and its title comes through
        // the data-bound ToolbarModel.
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("隐私"));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        //将每个开关对应View初始化
        switchPassword = b.switchPassword;
        switchFrom = b.switchFrom;
        switchCookies = b.switchCookies;
        switchLocation = b.switchLocation;
        switchSecurity = b.sewitchSecurity;
        switchDetection = b.switchDetection;

        //初始化开关
        initSwitchView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //「取消」按钮点击事件; a tap on the dimmed area around the popup cancels too
            case R.id.rl_pop_searchengine_dismiss:
            case R.id.btn_clean_cancel: {
                // Flipping the same switch again undoes the row tap's toggle. After cancel the
                // switch reads on again and the stored true is left as it was.
                switch (index) {
                    case 0: {
                        switchPassword.toggle();
                    }
                    break;
                    case 1: {
                        switchFrom.toggle();
                    }
                    break;
                    case 2: {
                        switchCookies.toggle();
                    }
                    break;
                    case 3: {
                        switchLocation.toggle();
                    }
                    break;
                    case 4: {
                        switchSecurity.toggle();
                    }
                    break;
                    case 5: {
                        switchDetection.toggle();
                    }
                    break;
                    default:
                        break;
                }
                // These ids exist only in the popup's layout, so mPopupWindow has already been set
                // when this runs.
                mPopupWindow.dismiss();
            }
            break;

            //「关闭」按钮点击事件
            case R.id.btn_clean_determine: {
                // Confirming a switch turned off writes false (turning one on is stored by the
                // row tap). The switch itself stays as the row tap left it.
                switch (index) {
                    case 0: {
                        SPUtils.put(mContext, "switch_password", false);
                    }
                    break;
                    case 1: {
                        SPUtils.put(mContext, "switch_from", false);
                    }
                    break;
                    case 2: {
                        SPUtils.put(mContext, "switch_cookies", false);
                    }
                    break;
                    case 3: {
                        SPUtils.put(mContext, "switch_location", false);
                        // Mirrors the row tap for location: once the user confirms, each tab's
                        // WebView in MainActivity.contents loses geolocation.
                        for (int i = 0; i < MainActivity.contents.size(); i++) {
                            MainActivity.contents.get(i).webView.getSettings().setGeolocationEnabled(false);
                        }
                    }
                    break;
                    case 4: {
                        SPUtils.put(mContext, "switch_security", false);
                    }
                    break;
                    case 5: {
                        SPUtils.put(mContext, "switch_detection", false);
                    }
                    break;
                    default:
                        break;
                }
                mPopupWindow.dismiss();
            }
            break;

            // Any click from a view without an id closes the screen.
            case View.NO_ID:
                finish();
                break;
        }
    }

    /**
     * 显示开关提示框
     *
     * @param menu     根菜单Layout
     * @param tipTitle 提示框标题
     */
    private void showCleanMenu(View menu, String tipTitle) {
        // A new view and PopupWindow are built on every call. The window fills the screen
        // (MATCH_PARENT in both directions) and is focusable, so it takes touch and key input
        // while it is shown.
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.view_setting_pop_clean_menu, null);
        mPopupWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAtLocation(menu, Gravity.NO_GRAVITY, 0, 0);
        // The panel slides up from 500 pixels below its resting place to 0 over 300 ms, and
        // setFillAfter keeps it in the end position once the animation stops.
        Animation animation = new TranslateAnimation(0, 0, 500, 0);
        animation.setDuration(300);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        mPopView.findViewById(R.id.ll_searchengine_anima).startAnimation(animation);
        // The full-screen area around the panel is wired to onClick too, where it acts like
        // cancel.
        mPopView.findViewById(R.id.rl_pop_searchengine_dismiss).setOnClickListener(this);
        //弹框提示标题
        ((TextView) mPopView.findViewById(R.id.tv_clean_title)).setText(tipTitle);

        //「取消」点击事件
        mPopView.findViewById(R.id.btn_clean_cancel).setOnClickListener(this);
        //「关闭」点击事件
        mPopView.findViewById(R.id.btn_clean_determine).setOnClickListener(this);
    }

    /**
     * 初始化开关
     */
    private void initSwitchView() {
        // Each key reads as true when it has never been stored, so on first use all six switches
        // show on.
        boolean password = (boolean) SPUtils.get(mContext, "switch_password", true);
        boolean from = (boolean) SPUtils.get(mContext, "switch_from", true);
        boolean cookies = (boolean) SPUtils.get(mContext, "switch_cookies", true);
        boolean location = (boolean) SPUtils.get(mContext, "switch_location", true);
        boolean security = (boolean) SPUtils.get(mContext, "switch_security", true);
        boolean detection = (boolean) SPUtils.get(mContext, "switch_detection", true);

        // Only true values are applied. A stored false leaves the switch in whatever state the
        // layout inflated it with.
        if (password) {
            switchPassword.setChecked(true);
        }
        if (from) {
            switchFrom.setChecked(true);

        }
        if (cookies) {
            switchCookies.setChecked(true);
        }
        if (location) {
            switchLocation.setChecked(true);
        }
        if (security) {
            switchSecurity.setChecked(true);
        }
        if (detection) {
            switchDetection.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to the analytics agent, paired with the pause report in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
