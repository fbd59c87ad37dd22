/*
 * Pairs an AppInfo with the OkHttp ResponseBody downloaded for it, so the two travel together.
 */
package com.security.browser.xinj.model.backup;

import com.security.browser.xinj.model.AppInfo;

import okhttp3.ResponseBody;

public class AppBody {

    public AppInfo appInfo;

    public ResponseBody body;

    public AppBody(AppInfo appInfo, ResponseBody body) {
        this.appInfo = appInfo;
        this.body = body;
    }

    @Override
    public String toString() {
        // Calls body.contentLength(), so body must be non-null here; a null appInfo just prints as
        // "null".
        return "AppBody--> body = { contentLength = " + body.contentLength()
                + " }  appInfo = {" + appInfo
                + " }";
    }
}
