/*
 * Stand-in for the Baidu content SDK's CpuInfoManager: getCpuInfoUrl answers the address of a
 * channel's news page. The content service can't be had here; the stand-in answers at once with
 * the page of that channel on the app's server setting (R.string.server_url), files/news<channel>.html
 * (served by stubs/server).
 */
package com.baidu.mobads;

import android.content.Context;

import com.security.browser.xinj.R;

public class CpuInfoManager {

    public interface UrlListener {
        void onUrl(String url);
    }

    public static void getCpuInfoUrl(Context context, String appId, int channel, UrlListener listener) {
        listener.onUrl(context.getString(R.string.server_url) + "files/news" + channel + ".html");
    }
}
