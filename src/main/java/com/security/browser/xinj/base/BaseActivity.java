/*
 * Holds the start-up steps shared by the app's screens. onCreate binds the layout, lets the
 * subclass build its views and data, then switches off analytics debug mode. It then starts the
 * push SDK with the app's push service and intent service. Pressing the toolbar's home item closes
 * the screen.
 */
package com.security.browser.xinj.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.MenuItem;

import com.igexin.sdk.PushManager;
import com.security.browser.xinj.server.DiyPushService;
import com.security.browser.xinj.server.PushIntentService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base screen: subclasses supply the layout id, then build their views and data from b.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends RxAppCompatActivity {
    /**
     * Points at this activity itself and is set at the start of onCreate.
     */
    protected Context mContext;
    protected T b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Order matters: bindViews sets the content view and fills b, which setUpView and
        // setUpData read.
        bindViews();
        setUpView();
        setUpData(savedInstanceState);

        MobclickAgent.setDebugMode(false);

        // Both push calls run on every onCreate of every screen, and both get the application
        // context rather than the activity.
        PushManager.getInstance().initialize(this.getApplicationContext(), DiyPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected void bindViews() {
        b = DataBindingUtil.setContentView(this, getLayoutResId());
    }

    protected abstract void setUpView();

    protected abstract void setUpData(Bundle savedInstanceState);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item returns false without calling super.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
        }
        return result;
    }
}
