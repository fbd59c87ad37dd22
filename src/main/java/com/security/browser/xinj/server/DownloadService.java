package com.security.browser.xinj.server;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.security.browser.xinj.api.APIWrapper;
import com.security.browser.xinj.model.DownloadInfo;
import com.security.browser.xinj.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads what DownloadManager sends ("entity" = DownloadInfo, "action" = 1) into the app's
 * external downloads directory, off the main thread. Every download of this process stays in a
 * static list that the downloads screen reads; the listener hears each change of state.
 */
public class DownloadService extends Service {

    /**
     * Changed and read on the main thread only, oldest first.
     */
    private static final List<DownloadInfo> sDownloads = new ArrayList<>();
    private static OnDownloadChangeListener sListener;

    public interface OnDownloadChangeListener {
        void onDownloadChange();
    }

    public static List<DownloadInfo> getDownloads() {
        return sDownloads;
    }

    public static void setOnDownloadChangeListener(OnDownloadChangeListener listener) {
        sListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // DownloadManager's first start carries no entity; only action 1 with an entity downloads.
        if (intent != null && intent.getIntExtra("action", 0) == 1) {
            DownloadInfo info = intent.getParcelableExtra("entity");
            if (info != null) {
                start(info);
            }
        }
        return START_NOT_STICKY;
    }

    private void start(final DownloadInfo info) {
        info.state = DownloadInfo.STATE_RUNNING;
        sDownloads.add(info);
        notifyChange();
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.name);
        L.e("DownloadService --> " + info.url + " -> " + file);
        APIWrapper.getInstance().getDownloadFile(info.url)
                .subscribeOn(Schedulers.io())
                // The body is written on the io thread; only the state change comes back to main.
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        writeFile(body, file);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File f) {
                        info.path = f.getAbsolutePath();
                        info.state = DownloadInfo.STATE_DONE;
                        notifyChange();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A 404, a refused connection or a failed write all end here.
                        e.printStackTrace();
                        info.state = DownloadInfo.STATE_FAILED;
                        notifyChange();
                    }
                });
    }

    private static void writeFile(ResponseBody body, File file) throws IOException {
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            body.close();
        }
    }

    private static void notifyChange() {
        if (sListener != null) {
            sListener.onDownloadChange();
        }
    }
}
