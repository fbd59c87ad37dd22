package com.security.browser.xinj.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.security.browser.xinj.TestSupport;
import com.security.browser.xinj.activity.InputActivity;
import com.security.browser.xinj.activity.SettingActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the settings tests share: fresh statics, starting screens, the looper, texts shown. */
public abstract class SettingsTestBase {

    @Before
    public void fresh() throws Exception {
        TestSupport.reset();
        TestSupport.setStatic(SettingActivity.class, "checkEngine", 0);
        TestSupport.setStatic(SettingActivity.class, "checkUA", 0);
        InputActivity.checkEngine = 0;
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the settings row holding the view {@code id} and returns the dialog it opens. */
    static Dialog openPicker(Activity a, int id) {
        click((View) a.findViewById(id).getParent());
        return ShadowDialog.getLatestDialog();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static String text(View row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    static String hint(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getHint());
    }

    /** The row whose mark is shown; fails when more than one is. */
    static int markedRow(Dialog d, int[] marks) {
        int row = View.NO_ID;
        for (int m : marks) {
            View mark = d.findViewById(m);
            if (mark.getVisibility() == View.VISIBLE) {
                if (row != View.NO_ID) throw new AssertionError("two rows marked");
                row = ((View) mark.getParent()).getId();
            }
        }
        return row;
    }

    /** Polls the main looper until a toast shows (work on Schedulers.io() ends on another thread). */
    static String awaitToast() throws InterruptedException {
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
