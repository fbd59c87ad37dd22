/*
 * A version screen: setUpData shows the installed app's versionName in the form "V<name>版本", and
 * updateApp asks the Bugly Beta library to check for an upgrade.
 */
package com.security.browser.xinj.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityUpdateBinding;
import com.security.browser.xinj.model.ToolbarModel;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

/**
 * 更新界面
 */
public class UpdateActivity extends BaseActivity<ActivityUpdateBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update;
    }

    @Override
    protected void setUpView() {
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("软件版本"));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        try {
            PackageManager pm = getPackageManager();
            // Flags 0 asks only for basic package info. If NameNotFoundException is thrown, the
            // label keeps its layout text. For example, a versionName of 1.2 is shown as V1.2版本.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            b.textUpdateVersion.setText("V"+pi.versionName+"版本");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Public with a single View parameter, the form Android requires for a layout onClick handler.
     */
    public void updateApp(View view) {
        Beta.checkUpgrade();
    }
}
