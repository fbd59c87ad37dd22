/*
 * Asks the launcher to pin a home-screen shortcut whose tap sends a VIEW intent for the given
 * address to MainActivity.
 */
package com.security.browser.xinj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.security.browser.xinj.activity.MainActivity;

/**
 * 桌面快捷方式
 */
public class ShortCutUtils {

    /**
     * Pins a home-screen shortcut that opens url in MainActivity.
     */
    public static void addShortcut(Context context, int iconRes, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, MainActivity.class);
        // The address is also the shortcut id, so each address maps to one id.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, url)
                .setShortLabel(title)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        // No callback is passed, so the caller is never told whether the pin was accepted.
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
