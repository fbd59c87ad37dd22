package com.security.browser.xinj;

import android.support.v4.content.FileProvider;

import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.base.APPSharedResources;
import com.security.browser.xinj.db.DataBaseHelper;
import com.security.browser.xinj.download.DownloadManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives every test a new application and data folder, while the app keeps process-wide
 * singletons (and FileProvider keeps its paths): tests call reset() first so that no test sees another's context or database.
 */
public final class TestSupport {

    public static void reset() throws Exception {
        setStatic(DataBaseHelper.class, "instance", null);
        setStatic(APPSharedResources.class, "instance", null);
        setStatic(APPSharedResources.class, "iconInfos", null);
        setStatic(DownloadManager.class, "mInstance", null);
        setStatic(MainActivity.class, "indexContents", 0);
        MainActivity.contents.clear();
        Field fileProviderCache = FileProvider.class.getDeclaredField("sCache");
        fileProviderCache.setAccessible(true);
        ((Map<?, ?>) fileProviderCache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (at most 10 s): work on Schedulers.io() ends on other threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
