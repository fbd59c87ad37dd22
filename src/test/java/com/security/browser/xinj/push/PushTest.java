package com.security.browser.xinj.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.security.browser.xinj.R;
import com.security.browser.xinj.TestSupport;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.activity.PushActivity;
import com.security.browser.xinj.activity.PushAppActivity;
import com.security.browser.xinj.server.AdxService;
import com.security.browser.xinj.server.DiyPushService;
import com.security.browser.xinj.server.PushIntentService;
import com.security.browser.xinj.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

import go.goBrowser.GoBrowser;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Both addresses point at the mock server's port, but the push tests start no server. They
     * only compare these strings with what the shadow WebView and the address bar record.
     */
    private static final String URL = "http://127.0.0.1:8765/files/a.html";
    private static final String URL2 = "http://127.0.0.1:8765/files/b.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Stays null in every test that never calls startAdx, so tearDown has nothing to shut down.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.shutdown();
    }

    /** A push as the SDK delivers it: DiyPushService gets the payload, then the registered PushIntentService. */
    private void push(String payload) {
        // every screen registers the receiver service (BaseActivity)
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        // The payload travels as a byte array under "payload". An empty string gives a zero-length
        // array, which is still forwarded.
        Intent in = new Intent(app, DiyPushService.class).putExtra("payload", payload.getBytes());
        Robolectric.buildService(DiyPushService.class, in).create().startCommand(0, 1);
        // Even an empty payload must produce this forwarded start: pushBranches calls push("") and
        // this assertion must pass.
        Intent forwarded = shadowApp.getNextStartedService();
        assertEquals(PushIntentService.class.getName(), forwarded.getComponent().getClassName());
        // Starting activities happens only here, so callers read the started-activity queue right
        // after push returns.
        Robolectric.buildService(PushIntentService.class, forwarded).create().startCommand(0, 1);
    }

    private static WebView webView(android.app.Activity a) {
        // PushActivity and PushAppActivity both use the activity_push FrameLayout, and the page's
        // WebView is its first child.
        return (WebView) ((FrameLayout) a.findViewById(R.id.activity_push)).getChildAt(0);
    }

    private static String bar(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_push_url)).getText().toString();
    }

    @Test
    public void pushOpensPageOverMainScreen() {
        // Listing a process named after the package makes the app count as running, which selects
        // the branch that also starts MainActivity.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        own.processName = app.getPackageName(); // the app's own process is running
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
        push(URL);
        Intent show = shadowApp.getNextStartedActivity(); // the latest first
        // MainActivity needs FLAG_ACTIVITY_NEW_TASK because it is started from a service context
        // rather than an activity.
        Intent main = shadowApp.getNextStartedActivity();
        assertEquals(PushAppActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Building the activity from the captured intent checks that its "data" extra reaches both
        // the WebView and the address bar.
        PushAppActivity a = Robolectric.buildActivity(PushAppActivity.class, show).setup().get();
        assertEquals(URL, shadowOf(webView(a)).getLastLoadedUrl());
        assertEquals(URL, bar(a));
    }

    @Test
    public void pushBranches() {
        // empty payload: nothing opens
        push("");
        // With an empty payload no activity is queued, so a later non-null result would come from
        // the next push.
        assertNull(shadowApp.getNextStartedActivity());

        // app not running: only the push page, in a new task
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app count as not running.
        shadowOf(am).setProcesses(Collections.emptyList());
        push(URL);
        Intent show = shadowApp.getNextStartedActivity();
        assertEquals(PushAppActivity.class.getName(), show.getComponent().getClassName());
        assertTrue((show.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(URL, show.getStringExtra("data"));
        // With the app not running, MainActivity is not started alongside the page.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void backGoesBackInPageThenCloses() {
        Intent in = new Intent(app, PushAppActivity.class).putExtra("data", URL);
        PushAppActivity a = Robolectric.buildActivity(PushAppActivity.class, in).setup().get();
        WebView web = webView(a);
        // Two history entries make canGoBack true for the first click. After one back step the
        // second click has to close the activity.
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory(URL2); // the user followed a link
        a.findViewById(R.id.tv_push_back).performClick();
        // The first click only goes back in the page and leaves the activity open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tv_push_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushActivityShowsAddress() {
        Intent in = new Intent(app, PushActivity.class).putExtra("data", URL);
        PushActivity a = Robolectric.buildActivity(PushActivity.class, in).setup().get();
        WebView web = webView(a);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // Returning true means the client handles the link itself: it loads URL2 in the same
        // WebView and puts it in the bar.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URL2));
        assertEquals(URL2, bar(a));
        assertEquals(URL2, shadowOf(web).getLastLoadedUrl());
    }

    // An intent link opens the app it names; a link to a mail or chat app that isn't there is no crash.
    @Test
    public void pushPagesOpenLinksToOtherApps() {
        for (Class<? extends android.app.Activity> type : Arrays.asList(PushActivity.class, PushAppActivity.class)) {
            Intent in = new Intent(app, type).putExtra("data", URL);
            android.app.Activity a = Robolectric.buildActivity(type, in).setup().get();
            WebView web = webView(a);
            WebViewClient client = shadowOf(web).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(web, "intent://open#Intent;scheme=demo;package=com.demo;end"));
            assertEquals("demo://open", shadowApp.getNextStartedActivity().getDataString());
            // With checkActivities(true), startActivity throws when nothing resolves the intent.
            // The mailto and weixin links below must still return true without a crash and start
            // nothing.
            shadowApp.checkActivities(true);
            assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@b.cn"));
            assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/chat"));
            assertNull(shadowApp.getNextStartedActivity());
            // Reset so the next activity type in the loop starts from default resolution.
            shadowApp.checkActivities(false);
        }
    }

    // ---- ad image service ----

    private File adxPng() {
        // The image lives in the app's private "adx" folder, which adxFailures expects to be
        // cleared entirely.
        return new File(app.getDir("adx", Context.MODE_PRIVATE), "adx.png");
    }

    private boolean adxFlag() {
        // A missing key reads as false, so the flag is true only after a successful fetch or an
        // explicit put.
        return (boolean) SPUtils.get(app, "adx_number", false);
    }

    private void startAdx(MockResponse response) throws Exception {
        server = new MockWebServer();
        // Exactly one response is queued, so each startAdx serves a single request.
        server.enqueue(response);
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        AdxService.startDownloadImage(app, "http://127.0.0.1:8765/files/ad.png");
        // startDownloadImage only queues a service start, and the test runs that start by hand.
        Robolectric.buildService(AdxService.class, shadowApp.getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void adxFetchesImage() throws Exception {
        // Arbitrary bytes, compared byte for byte with the saved file.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        startAdx(new MockResponse().setBody(new Buffer().write(png)));
        // The flag turning true is the success signal that the file has been written.
        TestSupport.await(this::adxFlag);
        assertArrayEquals(png, Files.readAllBytes(adxPng().toPath()));
    }

    @Test
    public void adxFailures() throws Exception {
        // a failing address leaves image and flag as they were
        Files.write(adxPng().toPath(), "old".getBytes());
        SPUtils.put(app, "adx_number", true);
        startAdx(new MockResponse().setResponseCode(404));
        // The request count shows the 404 was served. The loop then gives the failure handling
        // about 500 ms (10 × 50 ms) of main-looper turns to change anything it would change.
        TestSupport.await(() -> server.getRequestCount() == 1);
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("old", new String(Files.readAllBytes(adxPng().toPath())));
        assertTrue(adxFlag());
        // Freed so the second startAdx can bind port 8765 again; tearDown shuts down that second
        // server.
        server.shutdown();

        // a failed write (adx.png can't be opened) clears the folder and the flag
        adxPng().delete();
        // A directory under the name adx.png makes opening the output file fail.
        assertTrue(adxPng().mkdir());
        Files.write(new File(adxPng(), "x").toPath(), "x".getBytes());
        // A sibling file shows the failure clears the whole adx folder, not just adx.png.
        Files.write(new File(adxPng().getParentFile(), "other").toPath(), "y".getBytes());
        startAdx(new MockResponse().setBody("img"));
        TestSupport.await(() -> !adxFlag());
        assertEquals(0, adxPng().getParentFile().list().length);
    }

    // ---- update install ----

    /** rytx_app.apk downloaded, core update hash = hash, stored download id 7; broadcast for id. */
    private void complete(boolean hashMatches, long id) throws Exception {
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        byte[] apk = "apk bytes".getBytes();
        // The update file must be named rytx_app.apk in the external Downloads folder.
        Files.write(new File(dir, "rytx_app.apk").toPath(), apk);
        // %032x keeps leading zeros, so a digest starting with byte 0x0a gives "0a…" and always 32
        // lowercase hex digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        // the app hands the core its own start options on a thread (BaseApplication): let it end first
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Joining the start-up thread keeps its own onStartup call from overwriting the hash
            // set just below.
            if (Arrays.toString(t.getStackTrace()).contains("GoBrowseUtils")) t.join();
        }
        // "0123" can never equal a 32-digit digest, so hashMatches=false always fails the check.
        GoBrowser.onStartup("{\"Hash\":\"" + (hashMatches ? md5 : "0123") + "\"}");
        // Only a broadcast whose id equals this stored 7 is acted on.
        SPUtils.put(app, "extra_download_id", 7);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast to its receiver before the caller inspects
        // the started activities.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void completedUpdateOpensInstaller() throws Exception {
        complete(true, 7);
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the fileprovider authority's downloads path rather than as a
        // file URI.
        assertEquals("content://com.security.browser.cool.fileprovider/downloads/rytx_app.apk", install.getDataString());
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking checks only that both flags are set; other flags may be present.
        assertEquals(flags, install.getFlags() & flags);
    }

    @Test
    public void installBranches() throws Exception {
        complete(false, 7); // hash mismatch
        assertNull(shadowApp.getNextStartedActivity());
        // The file and stored id are rewritten, but the broadcast carries 8 ≠ 7, so no installer
        // opens.
        complete(true, 8);  // another download
        assertNull(shadowApp.getNextStartedActivity());
    }
}
