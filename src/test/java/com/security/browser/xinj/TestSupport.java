package com.security.browser.xinj;

import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.base.APPSharedResources;
import com.security.browser.xinj.db.DataBaseHelper;
import com.security.browser.xinj.download.DownloadManager;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application and data folder, while the app keeps process-wide
 * singletons: tests call reset() first so that no test sees another's context or database.
 */
public final class TestSupport {

    public static void reset() throws Exception {
        setStatic(DataBaseHelper.class, "instance", null);
        setStatic(APPSharedResources.class, "instance", null);
        setStatic(APPSharedResources.class, "iconInfos", null);
        setStatic(DownloadManager.class, "mInstance", null);
        setStatic(MainActivity.class, "indexContents", 0);
        MainActivity.contents.clear();
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
