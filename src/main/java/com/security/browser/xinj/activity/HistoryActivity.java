/*
 * Shows bookmarks and browsing history on two pages of a ViewPager, with two buttons that switch
 * pages and are coloured to show which one is open. Both lists are read from their tables once in
 * setUpData, so entries added later appear only when the screen is opened again. Page changes from
 * swipes and from button taps both reach showPage through onPageSelected.
 */
package com.security.browser.xinj.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.HistoryViewPagerAdapter;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityHistoryBinding;
import com.security.browser.xinj.db.BookMarkDao;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.model.ToolbarModel;

/**
 * 书签/历史: page 0 the bookmarks, page 1 the browsing history. The button of the current page is
 * orange.
 */
public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history;
    }

    @Override
    protected void setUpView() {
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("书签/历史"));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The adapter gets the history list first and the bookmark list second.
        b.vpHistoryTwo.setAdapter(new HistoryViewPagerAdapter(this,
                new HistoryUrlDao(this).queryForAll(), new BookMarkDao(this).queryForAll()));
        b.vpHistoryTwo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        b.btnHistoryBookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.vpHistoryTwo.setCurrentItem(0);
            }
        });
        b.btnHistoryRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.vpHistoryTwo.setCurrentItem(1);
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the first colouring
        // is done here.
        showPage(0);
    }

    private void showPage(int position) {
        // Exactly one button turns orange for position 0 or 1; any other position would leave both
        // light black.
        int current = ContextCompat.getColor(this, R.color.orange);
        int other = ContextCompat.getColor(this, R.color.lightBlack);
        b.btnHistoryBookmarks.setTextColor(position == 0 ? current : other);
        b.btnHistoryRecord.setTextColor(position == 1 ? current : other);
    }
}
