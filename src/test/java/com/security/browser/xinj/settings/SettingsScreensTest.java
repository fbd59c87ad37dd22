/*
 * Drives the settings screens end to end, as a user would. The engine picked in settings reaches
 * InputActivity's search result. The UA picked reaches the WebView settings of every tab in
 * MainActivity.contents, and a confirmed location switch reaches the tabs' geolocation. The update
 * screen shows the version and logs its upgrade check, feedback is posted to a local mock server,
 * and the clean screen clears each ticked kind. The tabs list and the stored preferences are
 * shared static state, which the base class resets before each test.
 */
package com.security.browser.xinj.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.activity.CleanActivity;
import com.security.browser.xinj.activity.FeedbackActivity;
import com.security.browser.xinj.activity.InputActivity;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.activity.PrivacyActivity;
import com.security.browser.xinj.activity.SettingActivity;
import com.security.browser.xinj.activity.UpdateActivity;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.fragment.ContentFragment;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebViewDatabase;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends SettingsTestBase {

    /**
     * The marks are in the same order as the engine rows, and the rules test reuses this array
     * with its own row list, so both orders must agree.
     */
    static final int[] ENGINE_MARKS = {R.id.iv_searchengine_baidu_icon, R.id.iv_searchengine_so_icon,
            R.id.iv_searchengine_sougou_icon, R.id.iv_searchengine_shenma_icon, R.id.iv_searchengine_biying_icon};

    // Engine picked in the dialog.
    @Test
    public void enginePickedInSettingsIsStoredShownMarkedAndUsedBySearch() {
        SettingActivity settings = start(SettingActivity.class);
        // The base class reset the engine index to 0, so the first engine is shown.
        assertEquals("百度", hint(settings, R.id.tv_engine));
        Dialog picker = openPicker(settings, R.id.tv_engine);
        assertEquals(R.id.ll_baidu, markedRow(picker, ENGINE_MARKS));
        click(picker.findViewById(R.id.ll_sougou));

        assertFalse(picker.isShowing());
        // ll_sougou is the third row, so it stores index 2.
        assertEquals(2, SPUtils.get(settings, "engine_name", 0));
        assertEquals("搜狗", hint(settings, R.id.tv_engine));
        assertEquals(R.id.ll_sougou, markedRow(openPicker(settings, R.id.tv_engine), ENGINE_MARKS));

        Intent typed = new Intent(settings, InputActivity.class).putExtra("url_txt", "");
        // The activity is built with the intent so that it receives the empty "url_txt" extra.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, typed).setup().get();
        ((EditText) input.findViewById(R.id.et_input_url)).setText("hello");
        click(input.findViewById(R.id.btn_input_search));
        // The search result carries the stored index 2 as "checkEngine", so the engine picked in
        // settings is the one the search uses.
        assertEquals(2, shadowOf(input).getResultIntent().getIntExtra("checkEngine", -1));
    }

    // UA picked in the dialog reaches every open tab.
    @Test
    public void uaIphoneIsStoredAndSetOnEveryOpenTab() {
        Activity main = start(MainActivity.class);
        click(main.findViewById(R.id.ib_main_page));
        // The page menu's new-tab entry adds a second tab to the static list.
        click(main.findViewById(R.id.ll_main_new_tab));
        assertEquals(2, MainActivity.contents.size());

        SettingActivity settings = start(SettingActivity.class);
        // ll_ua_shenma is the third UA row: index 2, shown as "iPhone".
        click(openPicker(settings, R.id.tv_ua).findViewById(R.id.ll_ua_shenma));

        assertEquals(2, SPUtils.get(settings, "ua_name", 0));
        assertEquals("iPhone", hint(settings, R.id.tv_ua));
        for (ContentFragment tab : MainActivity.contents) {
            // Every open tab is checked, not only the current one.
            assertTrue(tab.webView.getSettings().getUserAgentString().startsWith("Mozilla/5.0 (iPhone;"));
        }
    }

    // A switch turned off asks first; confirm stores it (location also reaches the tabs).
    @Test
    public void locationOffConfirmedIsStoredAndTurnsGeolocationOffInTabs() {
        // MainActivity is started first so that a tab exists whose geolocation the switch can
        // change.
        start(MainActivity.class);
        PrivacyActivity privacy = start(PrivacyActivity.class);
        Switch location = privacy.findViewById(R.id.switch_location);
        assertTrue(location.isChecked());

        click((View) location.getParent());
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("慎重!关闭启用位置信息功能会影响使用!",
                ((TextView) ask.getContentView().findViewById(R.id.tv_clean_title)).getText().toString());
        // Confirming is what stores the value and changes the tabs; the popup alone does neither.
        click(ask.getContentView().findViewById(R.id.btn_clean_determine));

        assertFalse(ask.isShowing());
        assertFalse(location.isChecked());
        assertEquals(false, SPUtils.get(privacy, "switch_location", true));
        // Robolectric's fake WebSettings keeps the geolocation flag, so it can be read back.
        RoboWebSettings tab = (RoboWebSettings) MainActivity.contents.get(0).webView.getSettings();
        assertFalse(tab.getGeolocationEnabled());

        // Other switches leave the tabs' location alone; turning location on again is stored and reaches them.
        click((View) privacy.findViewById(R.id.switch_cookies).getParent());
        assertFalse(tab.getGeolocationEnabled());
        // Turning location back on asks nothing, so the tab changes at once.
        click((View) location.getParent());
        assertTrue(tab.getGeolocationEnabled());
        assertEquals(true, SPUtils.get(privacy, "switch_location", false));
    }

    // The update screen shows the version; its button asks the upgrade service.
    @Test
    public void updateScreenShowsVersionAndAsksUpgradeService() throws Exception {
        UpdateActivity update = start(UpdateActivity.class);
        String version = update.getPackageManager().getPackageInfo(update.getPackageName(), 0).versionName;
        TextView shown = update.findViewById(R.id.text_update_version);
        // The text wraps the package's versionName in "V" and the suffix.
        assertEquals("V" + version + "版本", shown.getText().toString());

        ViewGroup root = (ViewGroup) shown.getParent();
        // The upgrade button is found by position, as the last child of the same parent.
        click(root.getChildAt(root.getChildCount() - 1));
        // The check only requires some log line under the tag "Beta".
        assertFalse(ShadowLog.getLogsForTag("Beta").isEmpty());
    }

    // Feedback with both fields is posted and the thanks shown.
    @Test
    public void feedbackIsPostedToServerAndThanked() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"resultCode\":0,\"message\":\"ok\"}"));
        // This is the same fixed loopback address the feedback screen posts to.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        try {
            FeedbackActivity feedback = start(FeedbackActivity.class);
            ((EditText) feedback.findViewById(R.id.et_feedback_title)).setText("崩溃");
            ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("打开就闪退");
            click(feedback.findViewById(R.id.btn_feedback_submit));

            // The post finishes on another thread, so awaitToast polls until the thanks appear.
            assertEquals("感谢您的反馈!", awaitToast());
            assertTrue(feedback.isFinishing());
            // takeRequest waits at most one second for the recorded request.
            RecordedRequest sent = server.takeRequest(1, TimeUnit.SECONDS);
            assertEquals("POST", sent.getMethod());
            // A non-empty key keeps the path check from passing on a bare "client=".
            assertFalse(GoBrowseUtils.getClientKey().isEmpty());
            assertEquals("/support/?client=" + GoBrowseUtils.getClientKey(), sent.getPath());
            // The body is compared as an exact string, so key order and spacing must match.
            assertEquals("{\"title\":\"崩溃\",\"content\":\"打开就闪退\"}", sent.getBody().readUtf8());
        } finally {
            server.shutdown();
        }
    }

    // Ticked kinds are cleared, history from the database among them.
    @Test
    public void cleanAllClearsEveryTickedKind() {
        HistoryUrlDao history = new HistoryUrlDao(RuntimeEnvironment.getApplication());
        history.add(new HistoryUrlEntry("http://a.cn/", "A"));
        history.add(new HistoryUrlEntry("http://b.cn/", "B"));
        // Setting a cookie before the screen starts lets the clear be seen afterwards.
        CookieManager.getInstance().setCookie("http://a.cn/", "k=v");

        CleanActivity clean = start(CleanActivity.class);
        // Each row is tapped once, which ticks all five kinds.
        for (int row : new int[]{R.id.ll_clean_cache, R.id.ll_clean_password, R.id.ll_clean_from,
                R.id.ll_clean_cookie, R.id.ll_clean_history}) {
            click(clean.findViewById(row));
        }
        assertTrue(clean.findViewById(R.id.iv_clean_history).isSelected());
        click(clean.findViewById(R.id.btn_clean_all));

        assertTrue(history.queryForAll().isEmpty());
        // After clearing, no cookie is left for the address set above.
        assertEquals(null, CookieManager.getInstance().getCookie("http://a.cn/"));
        ShadowWebViewDatabase forms = Shadow.extract(WebViewDatabase.getInstance(clean));
        // The shadow records whether clearFormData was called on the form database.
        assertTrue(forms.wasClearFormDataCalled());
        // The toast lists the cleared kinds in row order.
        assertEquals("已清除: 网页缓存、保存的密码、表单数据、Cookie、浏览历史", ShadowToast.getTextOfLatestToast());
    }
}
