package com.security.browser.xinj.utils;

import android.graphics.Bitmap;
import android.net.Uri;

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
}
