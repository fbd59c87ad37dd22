/*
 * Downloads an ad image in the background and stores it as adx.png in the app's private adx
 * directory. startDownloadImage packs the URL into an intent, and the IntentService delivers it to
 * onHandleIntent, which passes it to handleDownloadImage. On a response the bytes go to disk, and
 * the "adx_number" preference records whether that save succeeded.
 */
package com.security.browser.xinj.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.security.browser.xinj.api.APIWrapper;
import com.security.browser.xinj.api.RxSubscriber;
import com.security.browser.xinj.utils.FileUtils;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class AdxService extends IntentService {
    /**
     * The action and extra keys are private, so intents built by startDownloadImage are the ones
     * onHandleIntent recognizes.
     */
    private static final String ACTION_DOWNLOAD_IMAGE = "com.security.browser.xinj.server.action.DOWNLOAD_IMAGE";

    private static final String EXTRA_IMAGE_URL = "com.security.browser.xinj.server.extra.IMAGE_URL";

    public AdxService() {
        super("AdxService");
    }

    /**
     * Starts this service to download the image at imageUrl. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownloadImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, AdxService.class);
        intent.setAction(ACTION_DOWNLOAD_IMAGE);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and unknown actions are dropped without doing anything.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_IMAGE.equals(action)) {
                final String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
                handleDownloadImage(imageUrl);
            }
        }
    }

    /**
     * Downloads the image in the provided background thread with the provided
     * parameters.
     */
    private void handleDownloadImage(String imageUrl) {
        // imageUrl is passed to getDownloadImage unchanged; nothing is written until a response
        // arrives.
        APIWrapper.getInstance().getDownloadImage(imageUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>() {
                    // onResponse runs on an io thread because the last observeOn before subscribe
                    // sets the subscriber's thread, and the blocking file write depends on that.
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        OutputStream os = null;
                        try {
                            // FileOutputStream creates the file or truncates an existing one, so a
                            // new download replaces the old image.
                            os = new FileOutputStream(FileUtils.getAdxBitmapPath(AdxService.this));
                            // bytes() loads the whole body into memory before writing, and the
                            // flag becomes true only after this write finishes without an
                            // IOException.
                            os.write(responseBody.bytes());
                            SPUtils.put(AdxService.this, "adx_number", true);
                            L.e("AdxService + true");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Empties the adx directory so no partial adx.png is left behind once
                            // the flag is false.
                            FileUtils.forEachDeleteFile(FileUtils.getAdxPath(AdxService.this));
                            SPUtils.put(AdxService.this, "adx_number", false);
                            L.e("AdxService + false");
                        } finally {
                            // os is still null when the FileOutputStream constructor itself threw,
                            // so there is nothing to close.
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // A failed request leaves the existing image file and the adx_number flag
                    // unchanged.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
