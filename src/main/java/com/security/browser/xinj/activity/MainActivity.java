/*
 * Runs a tabbed browser screen. A shared list of content fragments holds up to three tabs, and
 * only one is shown at a time in the content frame, while a title bar, a progress bar and a bottom
 * navigation bar reflect that tab's state. Every button, menu row and exit-dialog button goes to
 * one click handler, which acts on the tab at indexContents. The fragments push the page title,
 * icon, progress and button states back through the listener methods. The activity forwards
 * activity results and resume calls to the current fragment by its tag. A pager of snapshot cards
 * lets the user switch, close or add tabs.
 */
package com.security.browser.xinj.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.security.browser.xinj.R;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.constants.RequestCode;
import com.security.browser.xinj.databinding.ActivityMainBinding;
import com.security.browser.xinj.db.BookMarkDao;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.fragment.ContentFragment;
import com.security.browser.xinj.model.BookMarkEntry;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.ShortCutUtils;
import com.security.browser.xinj.utils.Tools;
import com.security.browser.xinj.widgets.BrowserView;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onClick serves the bottom bar, the tab overview, the popup menu rows and the exit dialog
 * buttons, so each view id must map to only one case.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements View.OnClickListener, ContentFragment.OnFragmentInteractionListener {

    private FrameLayout fl_main_content;
    private FrameLayout fl_main_title;
    /**
     * Tabs shared by every instance of this activity, in card order. The close handlers replace
     * the last removed tab with a fresh one, and the new-tab button refuses to go past three
     * entries.
     */
    public static List<ContentFragment> contents = new ArrayList<>();
    /**
     * Position in contents of the tab being shown. initTab sets it, and every handler that acts on
     * the current page reads it, so it must stay below contents.size().
     */
    private static int indexContents = 0;

    private LinearLayout ll_main_bottom, ll_main_navigation, ll_main_title_bar;
    private ImageView im_main_picture;
    /**
     * Shows the page title. Its tag holds the page address, set by initTab and setTag and read
     * when the title bar is tapped.
     */
    private TextView tv_man_url;
    private ImageView iv_main_refresh;
    private ProgressBar pb_main_progress;
    //导航栏后退、前进、主页、多页面以及菜单按钮
    private ImageButton ib_main_back, ib_main_next, ib_main_home, ib_main_page, ib_main_menu;
    private FrameLayout fl_top_refresh;
    private TextView tv_main_page;

    /**
     * Pager for the tab overview; showMoreWin gives it a fresh adapter each time it opens.
     */
    protected ViewPager card_viewPager;

    private static boolean isOpen = false;  //记录分享框状态
    private LinearLayout mPopView;  //分享框布局
    private PopupWindow mPopupWindow;   // 分享框弹窗
    private LinearLayout ll_main_window, ll_main_center;
    //多窗口-布局
    private LinearLayout ll_main_delete_all, ll_main_new_tab, ll_main_back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Copies the binding's views into fields. setUpData registers listeners on these fields, so
     * they must be bound first.
     */
    @Override
    protected void setUpView() {

        ll_main_bottom = b.llMainBottom;
        fl_main_content = b.flMainContent;
        ll_main_navigation = b.llMainNavigation;
        ll_main_title_bar = b.llMainTitleBar;
        im_main_picture = b.imMainPicture;
        tv_man_url = b.tvManUrl;
        iv_main_refresh = b.ivMainRefresh;
        pb_main_progress = b.pbMainProgress;
        fl_top_refresh = b.flTopRefresh;
        fl_main_title = b.flMainTitle;

        ib_main_back = b.ibMainBack;
        ib_main_next = b.ibMainNext;


        ib_main_home = b.ibMainHome;
        ib_main_page = b.ibMainPage;
        ib_main_menu = b.ibMainMenu;
        tv_main_page = b.tvMainPage;
        card_viewPager = b.cardViewPager;

        ll_main_window = b.llMainWindow;
        ll_main_center = b.llMainCenter;

        ll_main_delete_all = b.llMainDeleteAll;
        ll_main_new_tab = b.llMainNewTab;
        ll_main_back = b.llMainBack;

    }

    /**
     * Registers every navigation and tab-overview control with onClick, then creates the first
     * tab, which also becomes the current one.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {

        ib_main_back.setOnClickListener(this);
        ib_main_next.setOnClickListener(this);
        ib_main_home.setOnClickListener(this);
        ib_main_page.setOnClickListener(this);
        ib_main_menu.setOnClickListener(this);

        fl_top_refresh.setOnClickListener(this);
        fl_main_title.setOnClickListener(this);

        //初始化按钮不能点击
        ib_main_back.setEnabled(false);
        ib_main_next.setEnabled(false);

        ll_main_delete_all.setOnClickListener(this);
        ll_main_new_tab.setOnClickListener(this);
        ll_main_back.setOnClickListener(this);

        createWindow();
    }


    /**
     * Exit confirmation dialog, built anew each time the exit row is tapped; its two buttons route
     * back into onClick, which dismisses it.
     */
    private Dialog alertDialog;

    /**
     * Popup and dialog ids only reach this handler after showMenu or the exit row has registered
     * them, so mPopupWindow and alertDialog are already set when their cases run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.text_exit_cancel:
                MobclickAgent.onEvent(mContext, "Menu_Cancel");
                alertDialog.dismiss();
                break;
            //确定
            case R.id.text_exit_determine:
                // If the clean box is ticked, every history row is read and then deleted before
                // the activity finishes. The analytics session is closed first because the process
                // is killed right after.
                MobclickAgent.onEvent(mContext, "Determine_Exit");
                MobclickAgent.onKillProcess(this);
                //点击CheckBox框的内容.获取其状态
                boolean isClean = checkbox_clean.isChecked();
                boolean isPrompt = checkbox_noprompt.isChecked();
                List<HistoryUrlEntry> urlEntries;
                HistoryUrlDao historyUrlDao;
                if (isClean) {
                    historyUrlDao = new HistoryUrlDao(mContext);
                    urlEntries = historyUrlDao.queryForAll();
                    historyUrlDao.deleteAll(urlEntries);
                }
                alertDialog.dismiss();
                this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());    //结束当前进程
                System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
                break;
            //搜索
            case R.id.fl_main_title:
                MobclickAgent.onEvent(mContext, "Input_Title");
                // Opens the input screen with the current page address from the URL view's tag, or
                // an empty string when no tag is set. The result comes back through
                // onActivityResult.
                Intent it = new Intent(mContext, InputActivity.class);
                if (tv_man_url.getTag() != null) {
                    it.putExtra("url_txt", tv_man_url.getTag().toString());
                } else {
                    it.putExtra("url_txt", "");
                }
                this.startActivityForResult(it, RequestCode.INPUT_REQUEST_CODE);
                break;

            //刷新
            case R.id.fl_top_refresh:
                // The current tab's browser is the first child of its main_web container. While
                // isRequest is true the tap stops loading and restores the refresh icon; otherwise
                // it reloads.
                MobclickAgent.onEvent(mContext, "Refresh");
                //true正在请求中 false已经停止
                boolean isRequest = contents.get(indexContents).isRequest;
                BrowserView refreshWeb = (BrowserView) contents.get(indexContents).main_web.getChildAt(0);
                if (isRequest) {
                    refreshWeb.stopLoading();
                    iv_main_refresh.setBackgroundResource(R.mipmap.ic_refresh);
                } else {
                    refreshWeb.reload();
                }

                break;
            //后退
            case R.id.ib_main_back:
                // Back steps through page history only while the web area is showing. When there
                // is no earlier page, or the area is hidden, it calls switchWindow(false) and sets
                // back off and forward on.
                MobclickAgent.onEvent(mContext, "Back");
                ContentFragment contentBack = contents.get(indexContents);
                BrowserView backWeb = (BrowserView) contentBack.main_web.getChildAt(0);
                //判断fragment里的mainWeb是否可后退
                if (backWeb.canGoBack() && contentBack.main_web.getVisibility() == View.VISIBLE) {
                    backWeb.goBack();
                } else {//等于GONE说明现在处于窗口状态
                    //将主框架切换到窗口状态
                    contents.get(indexContents).switchWindow(false);
                    ib_main_back.setEnabled(false);
                    ib_main_next.setEnabled(true);
                }
                break;

            //前进
            case R.id.ib_main_next:
                // Forward mirrors back: with forward history and a visible web area it moves
                // forward. Otherwise it calls switchWindow(false), enables back, and enables
                // forward only if the browser still has forward history.
                MobclickAgent.onEvent(mContext, "Next");
                ContentFragment contentNext = contents.get(indexContents);
                BrowserView nextWeb = (BrowserView) contentNext.main_web.getChildAt(0);
                //判断fragment里的mainWeb是否可前进
                if (nextWeb.canGoForward() && contentNext.main_web.getVisibility() == View.VISIBLE) {
                    nextWeb.goForward();
                } else {//等于GONE说明现在处于窗口状态
                    //将主框架切换到窗口状态
                    contents.get(indexContents).switchWindow(false);
                    ib_main_back.setEnabled(true);
                    if (((BrowserView) contents.get(indexContents).main_web.getChildAt(0)).canGoForward()) {
                        ib_main_next.setEnabled(true);
                    } else {
                        ib_main_next.setEnabled(false);
                    }
                }
                break;

            case R.id.ib_main_home:
                // Home calls switchWindow(true) on the current tab; the navigation buttons are
                // left as they are.
                MobclickAgent.onEvent(mContext, "Home");
                contents.get(indexContents).switchWindow(true);
                break;

            case R.id.ib_main_page:
                MobclickAgent.onEvent(mContext, "Many_Page");
                //显示多页面
                showMoreWin();
                break;

            case R.id.ib_main_menu:
                MobclickAgent.onEvent(mContext, "Menu");
                //显示菜单
                showMenu();

                break;
            //关闭全部页面
            case R.id.ll_main_delete_all:
                // release first refreshes the counter and frees card snapshots. Then each fragment
                // is torn down and removed in its own transaction before the list is emptied.
                // createWindow then leaves exactly one new tab, shown with the overview hidden.
                MobclickAgent.onEvent(mContext, "Close_All");
                release();
                L.e("多窗口-关闭全部 ");

                for (int i = 0; i < contents.size(); i++) {
                    contents.get(i).onDestroy();
                    getSupportFragmentManager().beginTransaction().remove(contents.get(i)).commit();

                }
                contents.clear();
                createWindow();
                showWindows(false);
                break;
            //新建页面
            case R.id.ll_main_new_tab:
                MobclickAgent.onEvent(mContext, "New_Page");
                // The limit counts existing tabs: with three open (3 > 2) only the toast appears;
                // with two, a third is created. release runs after createWindow so the counter
                // shows the new total.
                if (contents.size() > 2) {
                    Toast.makeText(mContext, "窗口数已上限!", Toast.LENGTH_SHORT).show();
                } else {
                    createWindow();
                    release();
                    showWindows(false);
                }
                break;
            //返回
            case R.id.ll_main_back:
                MobclickAgent.onEvent(mContext, "Page_Back");
                release();
                showWindows(false);
                break;

            //点击空白处关闭菜单
            case R.id.rl_pop_share_dismiss:
            case R.id.btn_main_menu:
            case R.id.rl_pop_searchengine_dismiss:
                MobclickAgent.onEvent(mContext, "PopupWindow_Dismiss");
                //关闭分享框

                Animation shareExitAnim = new TranslateAnimation(0, 0, 0, 1000);
                shareExitAnim.setDuration(300);
                mPopView.findViewById(R.id.ll_pop_share_anima).startAnimation(shareExitAnim);

                shareExitAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mPopupWindow.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(300);
                mPopView.findViewById(R.id.rl_pop_share_dismiss).startAnimation(fadeOut);
                isOpen = false;

                break;

            // ================书签===============
            case R.id.ll_pop_menu_bookmarks:
                MobclickAgent.onEvent(mContext, "Menu_BookMarks");
                Intent intent = new Intent(mContext, HistoryActivity.class);
                startActivity(intent);
                mPopupWindow.dismiss();
                break;

            // ================下载列表===============
            case R.id.ll_pop_menu_down:
                MobclickAgent.onEvent(mContext, "Menu_Down");
                mPopupWindow.dismiss();
                Intent intentFileDown = new Intent(mContext, FileDownActivity.class);
                intentFileDown.putExtra("url", "");
                intentFileDown.putExtra("name", "");
                startActivity(intentFileDown);
                break;

            // ================添加书签===============
            case R.id.ll_pop_menu_add_bookmarks:
                MobclickAgent.onEvent(mContext, "Add_BookMarks");
                try {
                    // A page still loading may have no title or address yet.
                    if (contents.get(indexContents).webView.getTitle() == null || contents.get(indexContents).webView.getUrl() == null) {
                        // These breaks leave the switch before the dismiss call at the end of this
                        // case, so the menu stays open when the page has no title or address.
                        break;
                    }
                    String web_title = contents.get(indexContents).webView.getTitle().trim();
                    String web_url = contents.get(indexContents).webView.getUrl().trim();
                    if (TextUtils.isEmpty(web_title) || TextUtils.isEmpty(web_url)) {
                        break;
                    }
                    BookMarkDao bookMarkDao = new BookMarkDao(mContext);
                    // Duplicates are judged by title alone. When an entry with this title already
                    // exists, nothing is stored, yet the success message is still shown.
                    BookMarkEntry bookMarkEntry = bookMarkDao.queryByNameToLine(web_title);
                    if (bookMarkEntry == null) {
                        bookMarkEntry = new BookMarkEntry(web_url, web_title);
                        bookMarkDao.add(bookMarkEntry);
                    }
                    Snackbar.make(ll_main_bottom, "添加书签成功!", Snackbar.LENGTH_SHORT).show();
                } catch (SQLException e) {
                    e.printStackTrace();
                    Snackbar.make(ll_main_bottom, "添加书签失败!", Snackbar.LENGTH_SHORT).show();
                }
                mPopupWindow.dismiss();
                break;
            // ================分享===============
            case R.id.ll_pop_menu_shard:
                // Shares the current page address as plain text through the system chooser; this
                // case leaves the menu open.
                MobclickAgent.onEvent(mContext, "Menu_Shard");
                // 分享文本
                Intent itShared = new Intent(Intent.ACTION_SEND);
                itShared.setType("text/plain");
                itShared.putExtra(Intent.EXTRA_TEXT, contents.get(indexContents).webView.getUrl());
                startActivity(Intent.createChooser(itShared, "分享到"));
                break;
            // ================刷新===============
            case R.id.ll_pop_menu_refresh:
                MobclickAgent.onEvent(mContext, "Menu_Refresh");
                contents.get(indexContents).webView.reload();
                mPopupWindow.dismiss();
                break;
            // ================主页===============
            case R.id.ll_pop_menu_home:
                // The shortcut uses the page title, or a default label when the title is null or
                // empty. It is added only when the page has a non-empty address, and the menu
                // closes either way.
                MobclickAgent.onEvent(mContext, "Menu_Home");
                //将应用的LOGO放到桌面上作为快捷方式
                String web_title = contents.get(indexContents).webView.getTitle();
                if (null == web_title || "".equals(web_title)) {
                    web_title = "快捷方式";
                }
                String web_url = contents.get(indexContents).webView.getUrl();
                if (null != web_url && !"".equals(web_url)) {
                    ShortCutUtils.addShortcut(getApplicationContext(), R.mipmap.ic_ay_logo, web_title, web_url);
                    Toast.makeText(mContext, "加快捷方式成功", Toast.LENGTH_SHORT).show();
                }
                mPopupWindow.dismiss();
                break;

            // ============设置============
            case R.id.ll_pop_menu_setting:
                MobclickAgent.onEvent(mContext, "Menu_Setting");
                startActivity(new Intent(mContext, SettingActivity.class));
                mPopupWindow.dismiss();
                break;
            // ============退出=============
            case R.id.ll_pop_menu_exit:

                MobclickAgent.onEvent(mContext, "Menu_Exit");
                // AlertDialog installs its own layout when it is first shown, so the custom exit
                // layout is set on its window after show().
                alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.show();
                Window window_exit = alertDialog.getWindow();
                window_exit.setContentView(R.layout.activity_exit);
                window_exit.findViewById(R.id.text_exit_cancel).setOnClickListener(this);
                window_exit.findViewById(R.id.text_exit_determine).setOnClickListener(this);
                // The check boxes are kept in fields so the confirm case can read them on a later
                // click.
                checkbox_clean = (CheckBox) window_exit.findViewById(R.id.checkbox_clean);
                checkbox_noprompt = (CheckBox) window_exit.findViewById(R.id.checkbox_noprompt);
                mPopupWindow.dismiss();
                break;

            case R.id.ll_pop_menu_close:
                MobclickAgent.onEvent(mContext, "Menu_Close");
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Every card is inflated and snapshotted again from the fragments' current views. Setting the
     * offscreen limit to the tab count keeps all cards alive while swiping.
     */
    private void showMoreWin() {

        WindowsPagerAdapter p = new WindowsPagerAdapter();
        card_viewPager.setAdapter(p);
        card_viewPager.setOffscreenPageLimit(contents.size());//设置不要刷新 item
        showWindows(true);
    }

    /**
     * Forwards every result to the current tab's fragment, found by the timestamp tag that initTab
     * gave it when adding it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tag = contents.get(indexContents).getTag();
        L.e("onActivityResult tag = " + tag);
        Fragment fragment= getSupportFragmentManager().findFragmentByTag(tag);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    //主页和窗口切换，按钮是否可以点击的判断
    private void updateNavButtons() {
        // Called after a card is chosen. With the web area visible, back is enabled and forward
        // follows the browser's forward history. With it hidden, back is off and forward is on
        // only when the browser holds a non-empty address.
        ContentFragment content = contents.get(indexContents);
        if (content.main_web.getVisibility() == View.VISIBLE) {
            ib_main_back.setEnabled(true);

            if (content.webView.canGoForward()) {
                ib_main_next.setEnabled(true);
            } else {
                ib_main_next.setEnabled(false);
            }

        } else {
            ib_main_back.setEnabled(false);
            if (!TextUtils.isEmpty(content.webView.getUrl())) {
                ib_main_next.setEnabled(true);
            } else {
                ib_main_next.setEnabled(false);
            }
        }
    }

    //------------------------------多窗口布局处理开始------------------------------
    private void showWindows(boolean isShowWindow) {
        // Swaps between the tab overview and the main browsing area; exactly one of the two is
        // visible after each call.
        if (isShowWindow) {
            ll_main_window.setVisibility(View.VISIBLE);
            ll_main_center.setVisibility(View.GONE);
        } else {
            ll_main_window.setVisibility(View.GONE);
            ll_main_center.setVisibility(View.VISIBLE);
        }
    }


    //带释放资源
    private void release() {
        // Refreshes the tab counter and destroys the drawing cache each fragment view built for
        // its overview card. A fragment whose view is not created yet returns null from getView;
        // the resulting exception is caught and ends the loop, so later fragments keep their
        // caches.
        tv_main_page.setText(String.valueOf(contents.size()));
        try {
            for (int i = 0; i < contents.size(); i++) {
                ContentFragment content = contents.get(i);
                View view = content.getView();
                view.destroyDrawingCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标签
     *
     * @param index
     */
    private void initTab(int index) {
        //管理类
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Every tab is hidden in the same transaction that shows the chosen one, so only that
        // fragment is visible once it commits.
        for (int i = 0; i < contents.size(); i++) {
            transaction.hide(contents.get(i));
        }
        ContentFragment contentFragment = contents.get(index);
        if (!contents.get(index).isAdded()) {
            // A new fragment is tagged with the current time in milliseconds, which
            // onActivityResult and onResume later use to find it.
            transaction.add(R.id.fl_main_content, contentFragment, String.valueOf(new Date().getTime()));
        }
        transaction.show(contentFragment);
        // commit() only schedules the transaction, so a newly added fragment may not have its
        // views yet when the lines below run.
        transaction.commit();
        tv_man_url.setText(contentFragment.web_title);
        tv_man_url.setTag(contentFragment.web_url);
        tv_main_page.setText(String.valueOf(contents.size()));
        // If reading the tab's web area throws, the catch hides the title bar, the same as for a
        // hidden area.
        try {
            //显示或者隐藏头部标题栏
            if (contentFragment.main_web.getVisibility() == View.GONE) {
                ll_main_title_bar.setVisibility(View.GONE);
            } else {
                ll_main_title_bar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ll_main_title_bar.setVisibility(View.GONE);
        }
        // indexContents changes only after the tab is shown and the bar is filled in.
        indexContents = index;
    }

    //创建窗口
    private void createWindow() {
        // The new tab is appended, so indexOf yields the last position, which is size minus one.
        // Both navigation buttons are disabled because a fresh tab has no history.
        ContentFragment contentFragment = ContentFragment.newInstance();
        contents.add(contentFragment);
        int position = contents.indexOf(contentFragment);
        initTab(position);
        showWindows(false);
        ib_main_back.setEnabled(false);
        ib_main_next.setEnabled(false);
    }

    /**
     * Cards capture their position when they are built. getItemPosition returns POSITION_NONE so
     * the pager rebuilds every card after notifyDataSetChanged, instead of keeping cards whose
     * positions have shifted.
     */
    private class WindowsPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the card view itself as its key, so each key matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Builds one card: a snapshot of the tab's current view, the site icon and the page
            // title, plus click handlers to select or close that tab.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_adapter_window,
                    container, false);
            //当前遍历的fragment
            ContentFragment contentFragment = contents.get(position);
            //当前遍历fragment的视图
            View window_view = contentFragment.getView();
            // This is the cache that release later destroys.
            window_view.setDrawingCacheEnabled(true);
            window_view.buildDrawingCache(true);
            Bitmap snapshot = window_view.getDrawingCache();
            float width = window_view.getWidth();
            float height = window_view.getHeight();
            // Tools.ratio receives half the view's width and height; for a 1080 by 1920 view the
            // target is 540 by 960.
            Bitmap thumbnail = Tools.ratio(snapshot, (width / 2), (height / 2));
            //显示截取的视图
            View iv_View = view.findViewById(R.id.iv_adapter_window);
            iv_View.setBackground(new BitmapDrawable(getResources(), thumbnail));
            iv_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a card makes its tab current, closes the overview, refreshes the
                    // counter and caches, and sets the navigation buttons from that tab's state.
                    indexContents = position;
                    initTab(indexContents);
                    showWindows(false);
                    release();
                    updateNavButtons();
                }
            });
            String web_url = contentFragment.web_url;
            String web_title = contentFragment.web_title;
            ImageView iv_adapter_icon = (ImageView) view.findViewById(R.id.iv_adapter_icon);

            try {
                // Only the host is kept: the scheme becomes http, and the port and path are
                // dropped, so every page on a site asks for the same icon file at the site root.
                // An unparseable address raises MalformedURLException, which is logged, leaving
                // the layout's default icon.
                URL url = new URL(web_url);
                String faviconUrl = "http://" + url.getHost() + "/favicon.ico";
                L.e("faviconUrl = " + faviconUrl);
                // Glide loads the icon asynchronously, shows the browser icon if the request
                // fails, and caches the transformed result on disk.
                Glide.with(MainActivity.this)
                        .load(faviconUrl)
                        .crossFade()
                        .error(R.mipmap.ic_browser)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(iv_adapter_icon);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            TextView tv_adapter_txt = (TextView) view.findViewById(R.id.tv_adapter_txt);
            tv_adapter_txt.setText(web_title);
            //删除当前窗口
            ImageButton info_button = (ImageButton) view.findViewById(R.id.ib_adapter_info);
            info_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "Window_Close");
                    deleteCell(view, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Shrinks the card about its centre to nothing over 500 ms, and fill-after keeps it
         * collapsed. Only when the animation ends is the tab removed. position is the index the
         * card was built with, which stays correct because cards are rebuilt after each removal.
         */
        private void deleteCell(View v, final int position) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);// 给要执行动画的组件添加动画
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fragment's onDestroy is called directly, then it is removed from the
                    // manager and from contents.
                    contents.get(position).onDestroy();

                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.remove(contents.get(position));
                    transaction.commit();
                    contents.remove(position);
                    // Must follow the list removal so getCount reports the new size and each card
                    // is rebuilt with its new position.
                    notifyDataSetChanged();

                    card_viewPager.setOffscreenPageLimit(contents.size());
                    tv_main_page.setText(String.valueOf(contents.size()));
                    // When the last card is closed a fresh tab is created, so contents is never
                    // left empty. Closing the shown card, or one left of it, moves indexContents
                    // onto a tab that still exists and shows it.
                    if (contents.size() == 0) {
                        release();
                        createWindow();
                        showWindows(false);
                    } else if (position <= indexContents) {
                        // With three tabs and indexContents 2, closing position 0 shows index 1,
                        // the same tab now shifted left. Closing position 0 while at 0 gives
                        // max(-1, 0) = 0, which shows the tab that moved into first place. Closing
                        // a card to the right of the current one changes nothing.
                        initTab(Math.max(indexContents - 1, 0));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }
    //------------------------------多窗口布局处理结束------------------------------


    private CheckBox checkbox_clean;
    private CheckBox checkbox_noprompt;

    /**
     * These callbacks let a fragment copy its page icon, title, address, refresh icon, progress
     * and button states into the shared bar; any fragment that calls them writes into it.
     */
    @Override
    public void setImageBitmap(Bitmap icon) {
        im_main_picture.setImageBitmap(icon);
    }

    @Override
    public void setDefaultImageBitmap(int resId) {
        im_main_picture.setImageResource(resId);
    }

    @Override
    public void setText(String title) {
        tv_man_url.setText(title);
    }

    @Override
    public void setTag(String url) {
        tv_man_url.setTag(url);
    }

    /**
     * type is not used; only the resource is applied to the refresh icon.
     */
    @Override
    public void setBackgroundResource(int type, int res) {
        iv_main_refresh.setBackgroundResource(res);
    }


    /**
     * The bar always takes the new value; type 0 hides it and any other type shows it.
     */
    @Override
    public void setProgress(int type, int progress) {
        pb_main_progress.setProgress(progress);
        if (type == 0) {
            pb_main_progress.setVisibility(View.GONE);
        } else {
            pb_main_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        ib_main_back.setEnabled(enabled);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        ib_main_next.setEnabled(enabled);
    }

    @Override
    public void setTitleBarVisibility(int visibility) {
        ll_main_title_bar.setVisibility(visibility);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Besides the analytics hook, the current tab's fragment is found by its tag and its onResume
     * is called directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        String tag = contents.get(indexContents).getTag();
        Fragment fragment= getSupportFragmentManager().findFragmentByTag(tag);
        fragment.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * An intent with a data string loads that address into the current tab. If the web area is
     * hidden, switchWindow(false) is called and back is enabled. Intents without data change
     * nothing here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getDataString() != null) {
            ContentFragment contentFragment = contents.get(indexContents);
            String tag = contentFragment.getTag();
            String url = intent.getDataString();
            contentFragment.webView.loadUrl(url);
            int visibility = contentFragment.main_web.getVisibility();
            if (visibility != View.VISIBLE) {
                contentFragment.switchWindow(false);
                ib_main_back.setEnabled(true);
            }

        }
    }

    /**
     * Builds a new popup on each call, anchored at the bottom of the screen. The panel slides up
     * 1000 pixels and the backdrop fades in over 300 ms. An empty ColorDrawable background is set
     * so touches outside can dismiss it.
     */
    private void showMenu() {
        mPopView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_pop_menu, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        //给PopupWindow设置背景
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);

        Animation shareEnterAnim = new TranslateAnimation(0, 0, 1000, 0);
        shareEnterAnim.setDuration(300);
        //显示菜单
        mPopupWindow.showAtLocation(ll_main_bottom, Gravity.BOTTOM, 0, 0);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);

        mPopView.findViewById(R.id.rl_pop_share_dismiss).startAnimation(fadeIn);
        mPopView.findViewById(R.id.ll_pop_share_anima).startAnimation(shareEnterAnim);
        mPopView.findViewById(R.id.rl_pop_share_dismiss).setOnClickListener(this);

        //网页可见时才可以添加书签
        if (contents.get(indexContents).main_web.getVisibility() != View.VISIBLE) {
            // While the web area is hidden, the row gets no listener, so tapping it does nothing.
            mPopView.findViewById(R.id.ll_pop_menu_add_bookmarks).setBackgroundResource(R.color.white);
        } else {
            mPopView.findViewById(R.id.ll_pop_menu_add_bookmarks).setOnClickListener(this);
        }

        //监听 -- 退出
        mPopView.findViewById(R.id.ll_pop_menu_exit).setOnClickListener(this);

        //监听 -- 刷新
        mPopView.findViewById(R.id.ll_pop_menu_refresh).setOnClickListener(this);
        //监听 -- 书签
        mPopView.findViewById(R.id.ll_pop_menu_bookmarks).setOnClickListener(this);
        //监听 -- 下载列表
        mPopView.findViewById(R.id.ll_pop_menu_down).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_pop_menu_books).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_pop_menu_movew).setOnClickListener(this);
        //监听 -- 主页
        mPopView.findViewById(R.id.ll_pop_menu_home).setOnClickListener(this);
        //监听 -- 分享
        mPopView.findViewById(R.id.ll_pop_menu_shard).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_pop_menu_during).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_pop_menu_toolkit).setOnClickListener(this);
        //监听 -- 设置
        mPopView.findViewById(R.id.ll_pop_menu_setting).setOnClickListener(this);
        //监听 -- 关闭按钮
        mPopView.findViewById(R.id.btn_main_menu).setOnClickListener(this);
        //监听 -- 关闭(菜单栏)
        mPopView.findViewById(R.id.ll_pop_menu_close).setOnClickListener(this);

        isOpen = true;
    }

    //重写onKeyDown,当读取键盘时会被调用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back moves the whole task to the background instead of finishing, so the activity and
        // its tabs stay as they are, and the event is consumed. Page history is reached only
        // through the back button in the bar.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            moveTaskToBack(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
