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

/**
 * Downloads one image per queued intent into the private adx directory; IntentService handles
 * queued intents one at a time on a worker thread.
 */
public class AdxService extends IntentService {
    private static final String ACTION_FOO = "com.security.browser.xinj.server.action.FOO";

    private static final String EXTRA_PARAM1 = "com.security.browser.xinj.server.extra.PARAM1";

    public AdxService() {
        super("AdxService");
    }

    /**
     * Starts this service to perform action Foo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionFoo(Context context, String param1) {
        Intent intent = new Intent(context, AdxService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_FOO.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                handleActionFoo(param1);
            }
        }
    }

    /**
     * Handle action Foo in the provided background thread with the provided
     * parameters.
     */
    private void handleActionFoo(String param1) {
        // param1 is passed to getDownloadImage unchanged; nothing is written until a response
        // arrives.
        APIWrapper.getInstance().getDownloadImage(param1)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        OutputStream os = null;
                        try {
                            // Overwrites any earlier adx.png; adx_number becomes true only after
                            // the whole body has been written.
                            os = new FileOutputStream(FileUtils.getAdxBimapPath(AdxService.this));
                            os.write(responseBody.bytes());
                            SPUtils.put(AdxService.this, "adx_number", true);
                            L.e("AdxService + true");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a write failure the whole adx directory is cleared and adx_number
                            // reset to false, so the flag is not left true beside a partial image.
                            FileUtils.forEachDeleteFile(FileUtils.getAdxPath(AdxService.this));
                            SPUtils.put(AdxService.this, "adx_number", false);
                            L.e("AdxService + false");
                        } finally {
                            // os stays null when opening the file failed, so only a stream that
                            // was opened gets closed.
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // A failed download leaves the stored image and adx_number as they were.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
