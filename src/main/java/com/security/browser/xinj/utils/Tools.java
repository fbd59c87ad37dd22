package com.security.browser.xinj.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * 工具类
 */
public class Tools {

    /**
     * The bitmap scaled to pixelW x pixelH (the tab snapshot cards).
     */
    public static Bitmap ratio(Bitmap image, float pixelW, float pixelH) {
        return Bitmap.createScaledBitmap(image, (int) pixelW, (int) pixelH, true);
    }

    /**
     * The file name a download is saved under: the URL's last path segment, ending in ".apk".
     */
    public static String captureFileNameToAPK(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "download";
        }
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    /**
     * Starts the app that a page's link asks for (mail, SMS, chat); where none is installed, says so
     * on the page.
     */
    public static void startApp(Context context, View page, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(page, "未安装", Snackbar.LENGTH_SHORT).show();
        }
    }
}
