/*
 * Drives MainActivity, its ContentFragment tabs and InputActivity under Robolectric. Each test
 * resets the app's singletons, starts the screen, clicks views or calls the tab's WebView clients
 * directly, and then checks views, the last URL the shadow WebView was asked to load, the started
 * intents and the DAO tables. Robolectric launches no activity for startActivityForResult, so the
 * input screen is built by hand from the recorded intent and its result is passed back with
 * answer(). Delayed work runs only when the main looper is idled.
 */
package com.security.browser.xinj.browser;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.TestSupport;
import com.security.browser.xinj.activity.FileDownActivity;
import com.security.browser.xinj.activity.InputActivity;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.adpter.InputLenovWordAdapter;
import com.security.browser.xinj.constants.ConstantValues;
import com.security.browser.xinj.db.BookMarkDao;
import com.security.browser.xinj.db.HistoryDao;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.fragment.ContentFragment;
import com.security.browser.xinj.model.HistoryEntry;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.model.IconInfo;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser's main screens, driven through MainActivity, ContentFragment and
 * InputActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    /**
     * The screen under test, set by start() or startAt(); click(), menu() and answer() all act on
     * it.
     */
    private MainActivity main;

    /**
     * Resetting before the test gives it a fresh application. Resetting after keeps this test's
     * tabs and singletons away from the next test class.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * Runs the main-looper work due within the next 50 ms of the looper's clock; longer delays,
     * such as a card's close animation, need their own idleFor.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A null intent opens the home page; setup() takes the activity through create, start, resume
     * and visible.
     */
    private MainActivity start(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Starts the screen with a VIEW intent for the address, as a home-screen shortcut does. */
    private ActivityController<MainActivity> startAt(String address) {
        // The controller is returned so the test can send newIntent or pause and resume the
        // screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        main = controller.setup().get();
        idle();
        return controller;
    }

    /**
     * Always index 0 of the static tab list; once the first card is closed, that is the tab opened
     * second.
     */
    private ContentFragment tab() {
        return MainActivity.contents.get(0);
    }

    private <T extends View> T home(int id) {
        return tab().getView().findViewById(id);
    }

    /**
     * Robolectric's WebView fetches nothing, so a page counts as opened when its address is the
     * last one passed for loading.
     */
    private String loaded() {
        return shadowOf(tab().webView).getLastLoadedUrl();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * The content of the most recent popup window shown in the app, such as the main menu or the
     * engine chooser.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the main menu and returns the row with that id; the caller clicks it.
     */
    private View menu(int id) {
        click(R.id.ib_main_menu);
        return popup().findViewById(id);
    }

    /**
     * Builds the input screen as the main screen would have started it, carrying the given url_txt
     * extra.
     */
    private InputActivity input(String urlTxt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputActivity.class).putExtra("url_txt", urlTxt);
        InputActivity in = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
        idle();
        return in;
    }

    /** Hands an InputActivity's result back to the screen that asked for it. */
    private void answer(ShadowActivity.IntentForResult asked, InputActivity in) {
        // Delivers the input screen's result code and intent to the main screen as the answer to
        // the recorded request; that is how typed text reaches the tab.
        shadowOf(main).receiveResult(asked.intent, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
        idle();
    }

    /**
     * The home page right after start: the icon grid, the six site links, eight news channels, the
     * browsing part hidden and the tab counter at 1.
     */
    @Test
    public void startShowsHomePageWithIconsLinksAndNews() {
        start(null);
        GridView grid = home(R.id.gridview_home);
        assertEquals(18, grid.getAdapter().getCount());
        // Cell children are read by position: 0 is the icon image and 1 its label, which must
        // equal the IconInfo name.
        ViewGroup cell = (ViewGroup) grid.getChildAt(0);
        assertNotNull(((ImageView) cell.getChildAt(0)).getDrawable());
        assertEquals(((IconInfo) grid.getAdapter().getItem(0)).name, ((TextView) cell.getChildAt(1)).getText().toString());
        int[] links = {R.id.TextView_People, R.id.TextView_Xinhua, R.id.TextView_CCTV, R.id.TextView_NetLetter,
                R.id.TextView_Light, R.id.TextView_China};
        StringBuilder names = new StringBuilder();
        for (int id : links) {
            names.append(((TextView) home(id)).getText());
        }
        assertEquals("人民网新华网央视网网信办光明网中国网", names.toString());
        assertEquals(8, ((TabLayout) home(R.id.id_uc_news_tab)).getTabCount());
        ViewPager news = home(R.id.id_uc_news_content);
        assertEquals(8, news.getAdapter().getCount());
        // Only the first channel page is checked. The pager has created it, and its address is
        // recorded without any fetch.
        assertEquals("http://127.0.0.1:8765/files/news1021.html", shadowOf((WebView) news.getChildAt(0)).getLastLoadedUrl());
        // main_web is the tab's browsing part; GONE means the home content is what shows.
        assertEquals(View.GONE, tab().main_web.getVisibility());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_main_page)).getText().toString());
    }

    @Test
    public void damagedIconPackIsResetInsteadOfCrashingTheStart() throws Exception {
        // Writes a cut-off JSON icon list into pack folder welcomeicon2 and points home_icon_key
        // at pack 2, so the start has to read a pack it cannot parse.
        File pack = new File(RuntimeEnvironment.getApplication().getDir("LauncherAppInfo", 0), "welcomeicon2");
        assertTrue(pack.mkdirs());
        Files.write(new File(pack, "icondata").toPath(), "[{\"name\":\"A\",".getBytes());
        SPUtils.put(RuntimeEnvironment.getApplication(), "home_icon_key", 2);
        start(null);
        // The damaged pack gives an empty grid, the key falls back to 1, and the pack folder's
        // files are deleted.
        assertEquals(0, ((GridView) home(R.id.gridview_home)).getAdapter().getCount());
        // The default 2 is an Integer, so the stored value is read as one and compared as Integer
        // 1.
        assertEquals(1, SPUtils.get(main, "home_icon_key", 2));
        assertEquals(0, pack.list().length);
    }

    @Test
    public void typedAddressLoadsAndKeywordIsSearchedAndKept() {
        start(null);
        // Tapping the title bar asks for InputActivity for a result.
        click(R.id.fl_main_title);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InputActivity.class.getName(), asked.intent.getComponent().getClassName());
        InputActivity in = input(asked.intent.getStringExtra("url_txt"));
        ((EditText) in.findViewById(R.id.et_input_url)).setText("www.example.com");
        // For text shaped like an address the button reads 前往; later checks show 搜索 for a keyword
        // and 取消 for an empty box.
        assertEquals("前往", ((TextView) in.findViewById(R.id.btn_input_search)).getText().toString());
        in.findViewById(R.id.btn_input_search).performClick();
        answer(asked, in);
        assertEquals("http://www.example.com", loaded());

        // The home page's own search box asks for the input screen in the same way as the title
        // bar.
        home(R.id.RelativeLayout_input_search).performClick();
        asked = shadowOf(main).getNextStartedActivityForResult();
        in = input(asked.intent.getStringExtra("url_txt"));
        ((EditText) in.findViewById(R.id.et_input_url)).setText("天气");
        in.findViewById(R.id.btn_input_search).performClick();
        answer(asked, in);
        // A keyword becomes a Baidu search, with the UTF-8 percent-encoded word as wd.
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94", loaded());
        assertEquals(View.VISIBLE, tab().main_web.getVisibility());

        // A new input screen lists the kept keywords. Two rows are the extra row at position 0
        // plus the one kept keyword, so the address typed first was not kept.
        RecyclerView history = input("file").findViewById(R.id.rv_main_history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("天气", ((TextView) history.getChildAt(1).findViewById(R.id.tv_history_word)).getText().toString());
    }

    @Test
    public void gridIconAndSiteLinkOpenTheirPages() {
        start(null);
        GridView grid = home(R.id.gridview_home);
        // Item 4 comes from the adapter, so the expected address is whatever the icon data holds.
        IconInfo icon = (IconInfo) grid.getAdapter().getItem(4);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        idle();
        assertEquals(icon.path, loaded());
        assertEquals(View.VISIBLE, tab().main_web.getVisibility());
        // Opening a page swaps the tab from home content to the browsing part, shows the title bar
        // and enables back.
        assertEquals(View.GONE, tab().main_content.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_title_bar).getVisibility());
        assertTrue(main.findViewById(R.id.ib_main_back).isEnabled());

        home(R.id.TextView_CCTV).performClick();
        assertEquals("http://www.cctv.com/", loaded());
    }

    @Test
    public void pageEventsReachTitleBarHistoryAndErrorPage() throws Exception {
        start(null);
        home(R.id.TextView_Xinhua).performClick();
        WebView web = tab().webView;
        ProgressBar progress = main.findViewById(R.id.pb_main_progress);
        // The chrome client is called directly, as a loading page would call it: progress below
        // 100 shows the bar and marks the tab as requesting.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(tab().isRequest);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "新华网首页");
        TextView title = main.findViewById(R.id.tv_man_url);
        assertEquals("新华网首页", title.getText().toString());
        // The title bar shows the page title and keeps the page's address in its tag.
        assertEquals("http://www.xinhuanet.com/", title.getTag());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "http://www.xinhuanet.com/");
        // A finished page is written to the visited-address table.
        assertEquals("http://www.xinhuanet.com/", new HistoryUrlDao(main).queryForAll().get(0).getUrl());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the tab then loads the bundled 404 page.
        client.onReceivedError(web, -2, "host", "http://nohost.invalid/");
        assertEquals("file:///android_asset/404/404.html", loaded());
        // The page's JavaScript bridge is reached by reflection. setAccessible lets the public
        // errorReload run even when the bridge class itself is not public.
        Object js = shadowOf(web).getJavascriptInterface("jsinterface");
        java.lang.reflect.Method reload = js.getClass().getMethod("errorReload");
        reload.setAccessible(true);
        reload.invoke(js);
        idle();
        // errorReload loads the address that failed again.
        assertEquals("http://nohost.invalid/", loaded());

        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@b.cn"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a phone with no mail, SMS or chat app.
        shadowOf(main.getApplication()).checkActivities(true); // no app takes these links
        for (String link : new String[]{"mailto:a@b.cn", "sms:10086", "weixin://dl/chat"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, link));
        }
        // Each link is still taken by the tab (true) and the test carries on, so the exception is
        // caught; no activity is recorded.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // An .apk download opens FileDownActivity and passes the address's last path segment as
        // the file name.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:8765/files/app.apk", "", "", "", 1);
        Intent down = shadowOf(main).getNextStartedActivity();
        assertEquals(FileDownActivity.class.getName(), down.getComponent().getClassName());
        assertEquals("app.apk", down.getStringExtra("name"));
    }

    @Test
    public void pageAsksTheUserBeforeGettingTheLocation() {
        start(null);
        home(R.id.TextView_Xinhua).performClick();
        Boolean[] allowed = new Boolean[1];
        // The callback stores allow only when the answer is not to be retained; the value stays
        // null until the user answers.
        shadowOf(tab().webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://www.xinhuanet.com/",
                (origin, allow, retain) -> allowed[0] = allow && !retain);
        assertEquals(null, allowed[0]);
        // button2 is the dialog's negative button, so refusing gives allow false.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals(false, allowed[0]);
    }

    @Test
    public void bottomBarBackNextHomeAndRefresh() {
        start(null);
        home(R.id.TextView_Light).performClick();
        // Back from the first page returns to the home page, disables back and enables forward.
        click(R.id.ib_main_back);
        assertEquals(View.GONE, tab().main_web.getVisibility());
        assertFalse(main.findViewById(R.id.ib_main_back).isEnabled());
        assertTrue(main.findViewById(R.id.ib_main_next).isEnabled());
        click(R.id.ib_main_next);
        assertEquals(View.VISIBLE, tab().main_web.getVisibility());
        // Forward shows the same address again.
        assertEquals("http://www.gmw.cn/", loaded());
        click(R.id.fl_top_refresh);
        // Refresh reloads the page once instead of loading the address again.
        assertEquals(1, shadowOf(tab().webView).getReloadInvocations());
        click(R.id.ib_main_home);
        assertEquals(View.VISIBLE, tab().main_content.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_title_bar).getVisibility());
    }

    @Test
    public void tabsAreCappedAtThreeAndLastClosedCardLeavesFreshTab() {
        start(null);
        // There is one tab at the start. Each round opens the cards view and asks for a new tab,
        // so the third request would make a fourth tab and is refused with a toast.
        for (int i = 0; i < 3; i++) {
            click(R.id.ib_main_page);
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_window).getVisibility());
            click(R.id.ll_main_new_tab);
        }
        assertEquals("窗口数已上限!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, MainActivity.contents.size());
        // Delete all keeps one tab and closes the cards view.
        click(R.id.ll_main_delete_all);
        assertEquals(1, MainActivity.contents.size());
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_window).getVisibility());

        ContentFragment first = tab();
        click(R.id.ib_main_page);
        ViewPager cards = main.findViewById(R.id.card_viewPager);
        // Closes the only card left.
        cards.getChildAt(0).findViewById(R.id.ib_adapter_info).performClick();
        // One second lets the card's close animation run to its end, which is when the tab is
        // removed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, MainActivity.contents.size());
        // The last tab is replaced by a new one instead of leaving none, and the counter stays at
        // 1.
        assertTrue(first != tab());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_main_page)).getText().toString());
    }

    /** Opens 人民网 in the first tab and 央视网 in a new, shown second tab; returns the two tabs. */
    private ContentFragment[] twoTabs() {
        start(null);
        home(R.id.TextView_People).performClick();
        // Titles are set by hand because nothing loads; closeCard finds cards by this text.
        shadowOf(tab().webView).getWebChromeClient().onReceivedTitle(tab().webView, "人民网");
        click(R.id.ib_main_page);
        click(R.id.ll_main_new_tab);
        ContentFragment second = MainActivity.contents.get(1);
        second.getView().findViewById(R.id.TextView_CCTV).performClick();
        shadowOf(second.webView).getWebChromeClient().onReceivedTitle(second.webView, "央视网");
        // tab() is index 0, the 人民网 tab; the second tab, opened last, is the one shown.
        return new ContentFragment[]{tab(), second};
    }

    /** Closes the card titled so in the cards view, lets its animation end and goes back. */
    private void closeCard(String title) {
        click(R.id.ib_main_page);
        ViewGroup cards = main.findViewById(R.id.card_viewPager);
        // Every card whose text matches is closed, so the titles must differ.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (title.equals(((TextView) card.findViewById(R.id.tv_adapter_txt)).getText().toString())) {
                card.findViewById(R.id.ib_adapter_info).performClick();
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Leaves the cards view so the title bar and menu act on the shown tab.
        click(R.id.ll_main_back);
    }

    @Test
    public void closingTheShownCardShowsTheOtherTab() {
        ContentFragment people = twoTabs()[0];
        // Closing the shown rightmost tab shows the remaining one, puts its title back in the
        // title bar and makes the menu act on it.
        closeCard("央视网");
        assertEquals(1, MainActivity.contents.size());
        assertFalse(people.isHidden());
        assertEquals("人民网", ((TextView) main.findViewById(R.id.tv_man_url)).getText().toString());
        menu(R.id.ll_pop_menu_add_bookmarks).performClick();
        assertEquals("http://www.people.com.cn/", new BookMarkDao(main).queryForAll().get(0).getUrl());
        click(R.id.ib_main_home);
        assertEquals(View.VISIBLE, people.main_content.getVisibility());
    }

    @Test
    public void closingACardLeftOfTheShownOneKeepsItShown() {
        ContentFragment cctv = twoTabs()[1];
        // Closing a tab to the left of the shown one moves the shown tab to index 0 without hiding
        // it.
        closeCard("人民网");
        assertSame(cctv, tab());
        assertFalse(cctv.isHidden());
        click(R.id.ib_main_home);
        assertEquals(View.VISIBLE, cctv.main_content.getVisibility());
    }

    @Test
    public void menuAddsBookmarkOncePerTitle() {
        start(null);
        home(R.id.TextView_China).performClick();
        menu(R.id.ll_pop_menu_add_bookmarks).performClick();
        // A second add for the same page leaves a single bookmark.
        menu(R.id.ll_pop_menu_add_bookmarks).performClick();
        assertEquals(1, new BookMarkDao(main).queryForAll().size());
        assertEquals("http://www.china.com.cn/", new BookMarkDao(main).queryForAll().get(0).getUrl());
    }

    @Test
    public void exitWithCleanTickedEmptiesHistory() {
        start(null);
        // One visited address for the exit dialog's clean option to remove.
        new HistoryUrlDao(main).add(new HistoryUrlEntry("http://a.cn/", "A"));
        menu(R.id.ll_pop_menu_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox_clean)).setChecked(true);
        // the handler ends with System.exit(0): refused here so that the test JVM lives on
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission, so the test's own calls and the later restore go
        // through, but it turns System.exit into a SecurityException carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.text_exit_determine).performClick();
            // Reaching this line means the handler returned without exiting.
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so that later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
        // The exception stops the handler at System.exit, so these checks show that clearing
        // history, killing the process and finishing the activity all happen before it.
        assertTrue(new HistoryUrlDao(main).queryForAll().isEmpty());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void urlFromIntentLoadsInTheTab() {
        ActivityController<MainActivity> controller = startAt("http://www.example.com/a");
        assertEquals("http://www.example.com/a", loaded());
        assertEquals(View.VISIBLE, tab().main_web.getVisibility());
        // A new VIEW intent while the screen is running loads its address in the same tab.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.org/b")));
        assertEquals("http://www.example.org/b", loaded());
        // Pausing and resuming must not load the start intent's address again.
        controller.pause().resume();
        assertEquals("http://www.example.org/b", loaded());
    }

    @Test
    public void searchAfterAStartAddressOutlivesAResume() {
        ActivityController<MainActivity> controller = startAt("http://www.example.com/a");
        click(R.id.fl_main_title);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        InputActivity in = input(asked.intent.getStringExtra("url_txt"));
        ((EditText) in.findViewById(R.id.et_input_url)).setText("天气");
        in.findViewById(R.id.btn_input_search).performClick();
        answer(asked, in);
        // The search typed after a start address must last through a resume and not be replaced by
        // the intent's address.
        controller.pause().resume();
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94", loaded());
    }

    @Test
    public void inputScreenSuggestionsEnginePopupAndHistory() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers suggestion requests. A wd beginning with "bad" gets an HTML page that fits
        // neither format, domain sm.cn gets a JSON array with two suggestions, and anything else
        // gets a baidu.sug JSONP call with three.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String wd = url.queryParameter("wd");
                if (wd.startsWith("bad")) {
                    return new MockResponse().setBody("<html>oops</html>");
                } else if ("sm.cn".equals(url.queryParameter("domain"))) {
                    return new MockResponse().setBody("[\"" + wd + "\",[\"" + wd + "1\",\"" + wd + "2\"]]");
                }
                return new MockResponse().setBody("window.baidu.sug({q:\"" + wd + "\",p:false,s:[\"" + wd
                        + "1\",\"" + wd + "2\",\"" + wd + "3\"]});");
            }
        });
        // The app's suggestion requests reach this address, as the recorded path below shows.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        try {
            new HistoryDao(RuntimeEnvironment.getApplication()).add(new HistoryEntry("k1"));
            new HistoryDao(RuntimeEnvironment.getApplication()).add(new HistoryEntry("k2"));
            // Waits until GoBrowseUtils.getStatus() returns true before opening the input screen.
            TestSupport.await(GoBrowseUtils::getStatus);
            InputActivity in = input("file");
            EditText box = in.findViewById(R.id.et_input_url);
            TextView button = in.findViewById(R.id.btn_input_search);
            RecyclerView list = in.findViewById(R.id.rv_main_history);
            // Two history entries plus the row at position 0.
            assertEquals(3, list.getAdapter().getItemCount());

            box.setText("ab");
            // Typing replaces the history adapter with a suggestion adapter once the reply
            // arrives.
            TestSupport.await(() -> list.getAdapter() instanceof InputLenovWordAdapter);
            assertEquals("ab1,ab2,ab3", String.join(",", ((InputLenovWordAdapter) list.getAdapter()).data));
            // With the default engine the request names domain baidu.com and passes the typed text
            // as wd.
            assertEquals("/su?domain=baidu.com&wd=ab", server.takeRequest().getPath());
            assertEquals("搜索", button.getText().toString());

            in.findViewById(R.id.rl_input_engine).performClick();
            View pop = popup();
            View baiduMark = pop.findViewById(R.id.iv_searchengine_baidu_icon);
            // The check mark of the current engine sits inside that engine's row.
            assertEquals(View.VISIBLE, baiduMark.getVisibility());
            assertSame(pop.findViewById(R.id.ll_searchengine_baidu), baiduMark.getParent());
            pop.findViewById(R.id.ll_searchengine_so).performClick();
            // The so row sets the static checkEngine to 1; the shenma row below sets 3.
            assertEquals(1, InputActivity.checkEngine);
            in.findViewById(R.id.rl_input_engine).performClick();
            // Tapping outside the rows closes the popup without changing the engine.
            popup().findViewById(R.id.rl_pop_searchengine_dismiss).performClick();
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            in.findViewById(R.id.rl_input_engine).performClick();
            popup().findViewById(R.id.ll_searchengine_shenma).performClick();
            assertEquals(3, InputActivity.checkEngine);

            box.setText("cd");
            // With engine 3 the request names domain sm.cn, whose array reply gives two
            // suggestions.
            TestSupport.await(() -> ((InputLenovWordAdapter) list.getAdapter()).data.length == 2);
            RecyclerView.Adapter shown = list.getAdapter();
            box.setText("bad");
            // That makes three requests: ab, cd and bad. The sleep and idle give the bad reply
            // time to be handled.
            TestSupport.await(() -> server.getRequestCount() == 3);
            Thread.sleep(300);
            idle();
            // A reply that cannot be parsed leaves the previous suggestions on screen.
            assertSame(shown, list.getAdapter());

            box.setText("cd");
            // Typing cd again asks once more and shows a new adapter with its two rows laid out.
            TestSupport.await(() -> list.getAdapter() != shown && list.getChildCount() == 2);
            list.getChildAt(1).performClick();
            assertEquals(1, shadowOf(in).getResultCode());
            // Picking a suggestion ends the screen with result code 1, the suggestion as inputUrl
            // and the chosen engine.
            assertEquals("cd2", shadowOf(in).getResultIntent().getStringExtra("inputUrl"));
            assertEquals(3, shadowOf(in).getResultIntent().getIntExtra("checkEngine", -1));
        } finally {
            server.shutdown();
        }

        InputActivity in = input("file");
        RecyclerView list = in.findViewById(R.id.rv_main_history);
        // With the server gone the list shows history again; the remove button in row 1 deletes
        // just that entry.
        list.getChildAt(1).findViewById(R.id.rl_history_remove).performClick();
        idle();
        assertEquals(1, new HistoryDao(in).queryForAll().size());
        // Row 0 clears every remaining entry.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new HistoryDao(in).queryForAll().isEmpty());
        // With an empty box the button reads 取消 and only closes the screen.
        assertEquals("取消", ((TextView) in.findViewById(R.id.btn_input_search)).getText().toString());
        in.findViewById(R.id.btn_input_search).performClick();
        assertTrue(in.isFinishing());

        in = input("file");
        EditText box = in.findViewById(R.id.et_input_url);
        box.setText("http://a.cn/x");
        // The keyboard's search action returns the typed address as inputUrl.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://a.cn/x", shadowOf(in).getResultIntent().getStringExtra("inputUrl"));
    }

    @Test
    public void addressRuleAndKeywordHistoryDeduplication() {
        for (String address : new String[]{"www.example.com", "http://a.cn/x", "https://m.sm.cn/s?q=1", "127.0.0.1:8765/a"}) {
            // ConstantValues.MATCHES accepts bare www hosts, http and https addresses with paths
            // or queries, and host:port forms.
            assertTrue(address, address.matches(ConstantValues.MATCHES));
        }
        for (String keyword : new String[]{"天气", "hello world", "abc", "www.example.com 天气",
                "ftp://files.example.org/pub/readme.txt"}) {
            // Plain words, text containing a space and non-http schemes such as ftp are treated as
            // keywords.
            assertFalse(keyword, keyword.matches(ConstantValues.MATCHES));
        }
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        dao.add(new HistoryEntry("天气"));
        dao.add(new HistoryEntry("天气"));
        dao.add(new HistoryEntry("新闻"));
        // Adding the same keyword twice keeps one entry, and the newest entry comes first.
        assertEquals(2, dao.queryForAll().size());
        assertEquals("新闻", dao.queryForAll().get(0).getName());
    }
}
