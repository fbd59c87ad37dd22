/*
 * Tests the edge rules of the settings screens under Robolectric. Each picker row stores its index
 * under a preference key, updates the row hint and becomes the only marked row. Cancelling a
 * privacy popup restores the switch, and the toolbar back arrow finishes the screen. Feedback is
 * refused before any request, and server errors are shown. The clean screen refuses when nothing
 * is ticked. Every start and click goes through the base class, which runs the main looper idle so
 * that posted work lands before each assertion.
 */
package com.security.browser.xinj.settings;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.security.browser.xinj.R;
import com.security.browser.xinj.activity.CleanActivity;
import com.security.browser.xinj.activity.FeedbackActivity;
import com.security.browser.xinj.activity.PrivacyActivity;
import com.security.browser.xinj.activity.SettingActivity;
import com.security.browser.xinj.activity.UpdateActivity;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the settings screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest extends SettingsTestBase {

    // Every picker row selects the engine / UA it shows, and the next opening marks that row.
    @Test
    public void eachPickerRowSelectsWhatItShowsAndIsMarkedNextTime() {
        SettingActivity settings = start(SettingActivity.class);
        // Engine rows are tapped in layout order, so row i stores index i under "engine_name".
        // After the loop the last row, index 4, is the stored choice.
        checkRows(settings, R.id.tv_engine, "engine_name",
                new int[]{R.id.ll_baidu, R.id.ll_so, R.id.ll_sougou, R.id.ll_shenma, R.id.ll_biying},
                SettingsScreensTest.ENGINE_MARKS, new String[]{"百度", "360", "搜狗", "神马", "必应"});
        // There are four UA rows, so the stored "ua_name" runs from 0 to 3 and ends at 3. The mark
        // ids are listed inline in the same order as the rows.
        checkRows(settings, R.id.tv_ua, "ua_name",
                new int[]{R.id.ll_ua_baidu, R.id.ll_ua_sougou, R.id.ll_ua_shenma, R.id.ll_ua_biying},
                new int[]{R.id.iv_ua_baidu_icon, R.id.iv_ua_sougou_icon, R.id.iv_ua_shenma_icon, R.id.iv_ua_biying_icon},
                new String[]{"默认", "桌面版", "iPhone", "iPad"});
        // A new settings screen shows the stored choices.
        SettingActivity again = start(SettingActivity.class);
        // Both loops ended on their last row, so a newly built screen that reads the stored
        // indices 4 and 3 must show the last names of each list.
        assertEquals("必应", hint(again, R.id.tv_engine));
        assertEquals("iPad", hint(again, R.id.tv_ua));
    }

    /**
     * rows, marks and names are matched by position, so index i of each array must describe the
     * same row. The picker is opened again on every pass because tapping a row closes it.
     */
    private void checkRows(SettingActivity s, int hintId, String key, int[] rows, int[] marks, String[] names) {
        Dialog picker = openPicker(s, hintId);
        for (int i = 0; i < rows.length; i++) {
            View row = picker.findViewById(rows[i]);
            assertEquals(names[i], text(row));
            click(row);
            // The default is -1, so a missing key fails even when the expected index is 0.
            assertEquals(i, SPUtils.get(s, key, -1));
            assertEquals(names[i], hint(s, hintId));
            picker = openPicker(s, hintId);
            // markedRow reports the id of the mark's parent, so each mark view must sit directly
            // inside its row.
            assertEquals(rows[i], markedRow(picker, marks));
        }
    }

    // Cancel turns the switch back on and stores nothing; turning one on asks nothing and is stored.
    @Test
    public void privacyCancelRestoresSwitchAndStoresNothing() {
        PrivacyActivity privacy = start(PrivacyActivity.class);
        Switch password = privacy.findViewById(R.id.switch_password);
        // The tap goes to the row holding the switch. It turns the switch off at once, and the
        // popup then asks for confirmation.
        click((View) password.getParent());
        assertFalse(password.isChecked());
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(ask.getContentView().findViewById(R.id.btn_clean_cancel));

        assertTrue(password.isChecked());
        assertFalse(ask.isShowing());
        // The default is true, so this passes only if no false was written.
        assertEquals(true, SPUtils.get(privacy, "switch_password", true));

        // Stored off: the switch starts off, and a tap turns it on without asking and stores that.
        SPUtils.put(privacy, "switch_security", false);
        PrivacyActivity again = start(PrivacyActivity.class);
        Switch security = again.findViewById(R.id.sewitch_security);
        assertFalse(security.isChecked());
        click((View) security.getParent());
        assertTrue(security.isChecked());
        // The latest popup is still the earlier one, which shows that turning a switch on opened
        // no new popup.
        assertEquals(ask, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(true, SPUtils.get(again, "switch_security", false));

        // A tap beside the popup cancels too.
        click((View) password.getParent());
        ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking the popup's content view itself, outside its buttons, must act like cancel.
        click(ask.getContentView());
        assertTrue(password.isChecked());
        assertFalse(ask.isShowing());
    }

    // The toolbar's back arrow closes a settings screen.
    @Test
    public void toolbarBackClosesScreen() {
        Activity update = start(UpdateActivity.class);
        // The toolbar is found by position, as the first child of the version text's parent.
        ViewGroup root = (ViewGroup) update.findViewById(R.id.text_update_version).getParent();
        Toolbar toolbar = (Toolbar) root.getChildAt(0);
        assertEquals("软件版本", toolbar.getTitle());
        // The back arrow is the toolbar's ImageButton child, so every ImageButton child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(update.isFinishing());
    }

    // Empty fields are refused before anything is sent; a server refusal and an HTTP error are shown.
    @Test
    public void feedbackRefusalsAndServerErrors() throws Exception {
        MockWebServer server = new MockWebServer();
        // Responses are served in order: the first carries resultCode 1 with a message, and the
        // second is an HTTP 500.
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1,\"message\":\"内容太短\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        // The fixed loopback port must be where the feedback screen posts, because the request
        // counts below depend on it.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        try {
            FeedbackActivity feedback = start(FeedbackActivity.class);
            EditText title = feedback.findViewById(R.id.et_feedback_title);
            EditText content = feedback.findViewById(R.id.et_feedback_content);
            View submit = feedback.findViewById(R.id.btn_feedback_submit);
            content.setText("内容");
            click(submit);
            assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
            title.setText("标题");
            // Content made only of spaces counts as empty.
            content.setText("  ");
            click(submit);
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
            // Neither refusal reached the server.
            assertEquals(0, server.getRequestCount());

            // Resetting makes awaitToast wait for a new toast rather than return the earlier
            // refusal.
            ShadowToast.reset();
            content.setText("短");
            click(submit);
            // A nonzero resultCode shows the server's message and leaves the screen open.
            assertEquals("内容太短", awaitToast());
            assertFalse(feedback.isFinishing());

            ShadowToast.reset();
            click(submit);
            assertTrue(awaitToast().startsWith("提交失败: HTTP 500"));
            // Two requests in total: one per server answer, none from the refusals.
            assertEquals(2, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    // Nothing ticked (a tick taken back counts as none): a message, nothing cleared.
    @Test
    public void cleanWithNothingTickedClearsNothing() {
        HistoryUrlDao history = new HistoryUrlDao(RuntimeEnvironment.getApplication());
        history.add(new HistoryUrlEntry("http://a.cn/", "A"));
        CleanActivity clean = start(CleanActivity.class);
        click(clean.findViewById(R.id.ll_clean_history));
        // The second tap takes back the first, so no row is ticked.
        click(clean.findViewById(R.id.ll_clean_history));
        assertFalse(clean.findViewById(R.id.iv_clean_history).isSelected());
        click(clean.findViewById(R.id.btn_clean_all));

        assertEquals("请选择要清除的项目", ShadowToast.getTextOfLatestToast());
        // The history entry added above is still there.
        assertEquals(1, history.queryForAll().size());
    }
}
