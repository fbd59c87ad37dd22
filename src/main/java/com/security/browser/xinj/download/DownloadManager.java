/*
 * Sends download requests to DownloadService by starting it with intents. The service is started
 * once, with no extras, when the shared instance is built; add then starts it again, carrying the
 * DownloadInfo as "entity" and the action code 1.
 */
package com.security.browser.xinj.download;

import android.content.Context;
import android.content.Intent;

import com.security.browser.xinj.model.DownloadInfo;
import com.security.browser.xinj.server.DownloadService;

public class DownloadManager {
    private static DownloadManager mInstance;
    private Context mContext;

    public DownloadManager(Context mContext) {
        this.mContext = mContext;
        mContext.startService(new Intent(mContext, DownloadService.class));
    }

    /**
     * The first caller's context is kept for good; later calls return the same instance and ignore
     * the context they pass.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadManager(context);
        }
        return mInstance;
    }

    public synchronized void add(DownloadInfo info) {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("entity", info);
        intent.putExtra("action", 1);
        mContext.startService(intent);
    }

    public synchronized void pause(DownloadInfo info) {
    }

    public synchronized void restore(DownloadInfo info) {
    }

    public synchronized void cancel(DownloadInfo info) {
    }
}
