/*
 * Lets the user tick which kinds of browsing data to clear and then clears only those. Each row's
 * tick lives only in its ImageView's selected state, which onClick toggles through tick and
 * cleanAll reads back; nothing else stores the choice. Clearing uses the platform's WebView,
 * WebViewDatabase and CookieManager plus the app's own history table, and ends with a toast naming
 * what was cleared.
 */
package com.security.browser.xinj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.Toast;

import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityCleanBinding;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.model.ToolbarModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 清除数据: each row ticks or unticks its mark, 一键清除 clears the ticked kinds.
 */
public class CleanActivity extends BaseActivity<ActivityCleanBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clean;
    }

    @Override
    protected void setUpView() {
        // The toolbar comes from the included toolbar layout; its title is set through the
        // binding's toolbarModel variable.
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("清除数据"));
        b.llCleanCache.setOnClickListener(this);
        b.llCleanPassword.setOnClickListener(this);
        b.llCleanFrom.setOnClickListener(this);
        b.llCleanCookie.setOnClickListener(this);
        b.llCleanHistory.setOnClickListener(this);
        b.btnCleanAll.setOnClickListener(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clean_cache:
                tick(b.ivCleanCache);
                break;
            case R.id.ll_clean_password:
                tick(b.ivCleanPassword);
                break;
            case R.id.ll_clean_from:
                tick(b.ivCleanFrom);
                break;
            case R.id.ll_clean_cookie:
                tick(b.ivCleanCookie);
                break;
            case R.id.ll_clean_history:
                tick(b.ivCleanHistory);
                break;
            case R.id.btn_clean_all:
                cleanAll();
                break;
            default:
                break;
        }
    }

    /**
     * The mark's selected state is the tick.
     */
    private void tick(ImageView mark) {
        // The state is flipped first, so the image below follows the new state: an unticked mark
        // becomes selected and shows checkbox_on_background.
        mark.setSelected(!mark.isSelected());
        mark.setImageResource(mark.isSelected() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    /**
     * Ticked kinds are cleared and labelled in a fixed order, so ticking cache and cookies gives
     * the toast "已清除: 网页缓存、Cookie". The ticks stay set after clearing.
     */
    private void cleanAll() {
        List<String> cleaned = new ArrayList<>();
        if (b.ivCleanCache.isSelected()) {
            // The WebView cache belongs to the whole app, so a throwaway WebView is enough to
            // clear it.
            new WebView(this).clearCache(true);
            cleaned.add("网页缓存");
        }
        if (b.ivCleanPassword.isSelected()) {
            WebViewDatabase.getInstance(this).clearUsernamePassword();
            WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
            cleaned.add("保存的密码");
        }
        if (b.ivCleanFrom.isSelected()) {
            WebViewDatabase.getInstance(this).clearFormData();
            cleaned.add("表单数据");
        }
        if (b.ivCleanCookie.isSelected()) {
            // A null callback means nothing is told when removal ends; it may finish after the
            // toast is shown.
            CookieManager.getInstance().removeAllCookies(null);
            cleaned.add("Cookie");
        }
        if (b.ivCleanHistory.isSelected()) {
            HistoryUrlDao historyUrlDao = new HistoryUrlDao(this);
            List<HistoryUrlEntry> all = historyUrlDao.queryForAll();
            // A null or empty history skips the delete, but the label is still reported as
            // cleared.
            if (all != null && !all.isEmpty()) {
                historyUrlDao.deleteAll(all);
            }
            cleaned.add("浏览历史");
        }

        // With nothing ticked no data is touched and the user is asked to choose.
        if (cleaned.isEmpty()) {
            Toast.makeText(mContext, "请选择要清除的项目", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "已清除: " + TextUtils.join("、", cleaned), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng counts the page between this call and the one in onPause; the two must stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
