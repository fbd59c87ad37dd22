/*
 * Runs at process start: stores the application context for static use and passes a JSON block of
 * start options to GoBrowseUtils.onStartup. runOptions builds that block from the server URL,
 * device details and package details.
 */
package com.security.browser.xinj.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.security.browser.xinj.R;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start: keeps the application context and hands the core its start options once.
 */
public class BaseApplication extends Application {

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before onStartup, so code reached from it can already call getContext.
        mContext = getApplicationContext();
        GoBrowseUtils.onStartup(runOptions());
    }

    /**
     * The fields of go.goBrowser.IRunOptions: server URL, device info and its hash, version, package hash.
     */
    private String runOptions() {
        String versionName = "0.0";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A version name such as "2.5.1" splits into Major 2 and Minor 5; a name with no dot gives
        // Minor 0, and the "0.0" fallback gives 0 and 0.
        String[] version = versionName.split("\\.");
        String systemInfo = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.FINGERPRINT;
        JSONObject json = new JSONObject();
        try {
            json.put("URL", getString(R.string.server_url));
            json.put("SystemInfo", systemInfo);
            json.put("SystemHash", MD5Util.md5(systemInfo));
            json.put("Count", 0);
            json.put("Major", Long.parseLong(version[0]));
            json.put("Minor", version.length > 1 ? Long.parseLong(version[1]) : 0);
            json.put("Hash", MD5Util.md5sum(getPackageCodePath()));
            json.put("Debug", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
