/*
 * Keeps the home icon list in one process-wide instance, parsed with Gson from the icondata JSON
 * file. That file sits in the folder welcomeicon<N> under the app-private LauncherAppInfo
 * directory, where N is the home_icon_key preference. getIconInfos caches the list in a static
 * field after the first load, while loadIconInfos reads the file again on every call. When the
 * list fails to load or does not hold 18 entries, loadIconInfos sets the key back to 1, deletes
 * that folder's files and stores an empty list.
 */
package com.security.browser.xinj.base;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.security.browser.xinj.model.IconInfo;
import com.security.browser.xinj.utils.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class APPSharedResources {

    private static APPSharedResources instance = null;
    private final Context mContext;


    private static List<IconInfo> iconInfos = null;

    private APPSharedResources(Context context) {
        mContext = context;

    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static APPSharedResources getInstance(Context context) {
        if (instance == null) {
            instance = new APPSharedResources(context);
        }
        return instance;
    }

    public List<IconInfo> getIconInfos() {
        // Reads from disk on first use and keeps the list, the empty one of a failed read included.
        return iconInfos == null ? iconInfos = loadIconInfos() : iconInfos;
    }

    public List<IconInfo> loadIconInfos() {
        // Falls back to pack 1 when the preference is unset.
        int home_icon_key = (Integer) SPUtils.get(mContext, "home_icon_key", 1);
        try {
            iconInfos = readIconInfos(home_icon_key);
        } catch (IOException | JsonParseException e) {
            // A missing or damaged icondata counts as an incomplete pack, whatever an earlier
            // call had read.
            e.printStackTrace();
            iconInfos = null;
        } finally {
            // 图标数据不完整时重置为默认图标包，并清空当前图标目录
            if (iconInfos == null || iconInfos.size() != 18) {
                SPUtils.put(mContext, "home_icon_key", 1);
                // Uses the key read before the reset, so with key 3 it empties welcomeicon3 while
                // the preference goes back to 1.
                File iconDir = new File(mContext.getDir("LauncherAppInfo", Context.MODE_PRIVATE) + "/welcomeicon" + home_icon_key);
                File[] files = iconDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                // The removed pack's list is not returned; the grid gets an empty one.
                iconInfos = new ArrayList<>();
            }
        }
        return iconInfos;
    }

    private List<IconInfo> readIconInfos(int home_icon_key) throws IOException {

        File iconDir = new File(mContext.getDir("LauncherAppInfo", Context.MODE_PRIVATE) + "/welcomeicon" + home_icon_key);

        // A missing icondata throws FileNotFoundException, an IOException that loadIconInfos
        // catches.
        InputStream is = new FileInputStream(iconDir + "/icondata");
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        char[] buffer = new char[1024];
        int len;
        StringBuilder builder = new StringBuilder();
        while ((len = isr.read(buffer)) > 0) {
            builder.append(new String(buffer, 0, len));
        }

        is.close();
        isr.close();
        return new Gson().fromJson(builder.toString(), new TypeToken<List<IconInfo>>() {
        }.getType());
    }


}
