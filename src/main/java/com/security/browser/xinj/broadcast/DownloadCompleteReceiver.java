/*
 * Handles a download-finished broadcast. When the broadcast's download id equals the id kept in
 * SPUtils, it hashes rytx_app.apk in the app's external downloads folder and starts installation
 * only if that digest equals GoBrowseUtils' update hash.
 */
package com.security.browser.xinj.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.security.browser.xinj.utils.ApplicationUtils;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.MD5Util;
import com.security.browser.xinj.utils.SPUtils;

import java.io.File;

//监听下载完成的广播
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra("extra_download_id", -1);
        int savedDownloadId = (int) SPUtils.get(context, "extra_download_id", -1);
        L.e("DownloadCompleteReceiver --> downloadId =" + downloadId + " savedDownloadId = " + savedDownloadId);
        // The int read from preferences is widened to long before comparing, so a stored 42
        // matches an extra of 42L.
        if (savedDownloadId == downloadId) {
            String localFilePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile() + "/rytx_app.apk";
            File file = new File(localFilePath);
            String md5sum = MD5Util.md5sum(file.getAbsolutePath());
            String updateHash = GoBrowseUtils.getUpdateHash();
            // Installation needs both digests to be non-null and equal by String.equals, which is
            // case-sensitive; any other case leaves the file on disk uninstalled.
            if (md5sum != null && updateHash != null) {
                if (md5sum.equals(updateHash))
                    ApplicationUtils.installApk(context, file, true);
            }
        }
    }
}
