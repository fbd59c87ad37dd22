package com.security.browser.xinj.lists;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.TestSupport;
import com.security.browser.xinj.activity.FileDownActivity;
import com.security.browser.xinj.activity.HistoryActivity;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.activity.RecentlyActivity;
import com.security.browser.xinj.activity.ShortutaActivity;
import com.security.browser.xinj.db.BookMarkDao;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.model.BookMarkEntry;
import com.security.browser.xinj.model.DownloadInfo;
import com.security.browser.xinj.model.HistoryUrlEntry;
import com.security.browser.xinj.server.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bookmarks and history, downloads, app grids, then empty lists and failures.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private static final String BASE = "http://127.0.0.1:8765/";
    private static final byte[] APK = "PK\u0003\u0004 fake apk bytes".getBytes();

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private int nextApp;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        DownloadService.getDownloads().clear();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.shutdown();
    }

    /** Serves files/app1.apk and famous?size=N (the next N apps, odd ones type 2); 404 otherwise or when down. */
    private void serve(final boolean up) throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getRequestUrl().encodedPath();
                if (up && path.equals("/files/app1.apk")) return new MockResponse().setBody(new Buffer().write(APK));
                if (!up || !path.equals("/famous")) return new MockResponse().setResponseCode(404);
                StringBuilder s = new StringBuilder();
                for (int n = Integer.parseInt(r.getRequestUrl().queryParameter("size")); n > 0; n--) {
                    int i = ++nextApp;
                    s.append(s.length() == 0 ? "" : ",").append("{\"name\":\"应用").append(i).append("\",\"type\":")
                            .append(i % 2 == 1 ? "2,\"path\":\"files/app" + i + ".apk\"}" : "1,\"path\":\"" + BASE + "a" + i + "\"}");
                }
                return new MockResponse().setBody("{\"resultCode\":0,\"data\":[" + s + "]}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The list row (child of an AdapterView or RecyclerView) that shows the given text. */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof AdapterView || v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Runs the DownloadService starts the app asked for; returns the entities they carried. */
    private List<DownloadInfo> runDownloads() {
        List<DownloadInfo> sent = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (!i.getComponent().getClassName().equals(DownloadService.class.getName())) continue;
            if (i.hasExtra("entity")) sent.add((DownloadInfo) i.getParcelableExtra("entity"));
            Robolectric.buildService(DownloadService.class, i).create().startCommand(0, 1);
        }
        return sent;
    }

    private static Intent next(android.app.Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void bookmarksAndHistoryPages() throws Exception {
        BookMarkDao books = new BookMarkDao(app);
        books.add(new BookMarkEntry("http://a.cn/1", "书签一"));
        books.add(new BookMarkEntry("http://a.cn/2", "书签二"));
        for (int i = 1; i <= 3; i++) new HistoryUrlDao(app).add(new HistoryUrlEntry("http://h.cn/" + i, "历史" + i));
        HistoryActivity a = Robolectric.setupActivity(HistoryActivity.class);
        idle();
        ViewPager vp = a.findViewById(R.id.vp_history_two);
        assertTrue(texts(vp).containsAll(asList("书签一", "书签二", "历史1", "历史2", "历史3", "http://h.cn/3")));

        Button record = a.findViewById(R.id.btn_history_record);
        record.performClick();
        idle();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(ContextCompat.getColor(a, R.color.orange), record.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(a, R.color.lightBlack), ((Button) a.findViewById(R.id.btn_history_bookmarks)).getCurrentTextColor());

        // deleting both bookmarks leaves the empty page; the database follows
        row(vp, "书签一").findViewById(R.id.fl_history_books_delete).performClick();
        idle();
        row(vp, "书签二").findViewById(R.id.fl_history_books_delete).performClick();
        idle();
        assertTrue(texts(vp).contains("书签为空"));
        assertFalse(texts(vp).contains("书签二"));
        assertTrue(books.queryForAll().isEmpty());

        row(vp, "历史2").performClick();
        assertEquals("http://h.cn/2", next(a, MainActivity.class).getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadsScreen() throws Exception {
        serve(true);
        final FileDownActivity a = Robolectric.buildActivity(FileDownActivity.class, new Intent(app, FileDownActivity.class)
                .putExtra("url", BASE + "files/app1.apk").putExtra("name", "app1.apk")).setup().get();
        assertEquals("app1.apk", runDownloads().get(0).name);
        final View rv = a.findViewById(R.id.rv_down);
        TestSupport.await(() -> texts(rv).containsAll(asList("app1.apk", "下载完成")));
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app1.apk");
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, a.findViewById(R.id.rl_file_down_null).getVisibility());

        row(rv, "app1.apk").performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());

        // recommended apps, another batch, and a tap on each type
        final View apps = a.findViewById(R.id.recycler_down_app);
        TestSupport.await(() -> texts(apps).containsAll(asList("应用1", "应用8")));
        a.findViewById(R.id.text_file_change_app_info).performClick();
        TestSupport.await(() -> texts(apps).contains("应用9") && !texts(apps).contains("应用1"));
        row(apps, "应用10").performClick();
        assertEquals(BASE + "a10", next(a, MainActivity.class).getDataString());
        row(apps, "应用9").performClick();
        assertEquals("app9.apk", runDownloads().get(0).name);
    }

    private void writeLauncherApps() throws Exception {
        File dir = app.getDir("LauncherAppInfo", Context.MODE_PRIVATE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "data.json"))) {
            out.write(("{\"items\":[{\"name\":\"网页一\",\"type\":1,\"path\":\"http://w.cn/1\",\"pathmd5\":\"m1\"},"
                    + "{\"name\":\"下载二\",\"type\":2,\"path\":\"http://d.cn/x/tool\",\"pathmd5\":\"m2\"},"
                    + "{\"name\":\"网页三\",\"type\":1,\"path\":\"http://w.cn/3\",\"pathmd5\":\"m3\"}]}").getBytes("UTF-8"));
        }
        new File(dir, "icon").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "icon/m1"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void appGrids() throws Exception {
        writeLauncherApps();
        for (Class<? extends android.app.Activity> c : asList(RecentlyActivity.class, ShortutaActivity.class)) {
            android.app.Activity a = Robolectric.setupActivity(c);
            idle();
            AdapterView<?> grid = a.findViewById(R.id.gridview_shortuta);
            assertEquals(asList("网页一", "下载二", "网页三"), texts(grid));
            assertNotNull(((ImageView) row(grid, "网页一").findViewById(R.id.imageview_short_icon)).getDrawable());
            View cell = row(grid, "网页三");
            grid.performItemClick(cell, grid.getPositionForView(cell), 0);
            Intent open = next(a, MainActivity.class);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("http://w.cn/3", open.getDataString());
            cell = row(grid, "下载二");
            grid.performItemClick(cell, grid.getPositionForView(cell), 0);
            Intent down = next(a, FileDownActivity.class);
            assertEquals("http://d.cn/x/tool", down.getStringExtra("url"));
            assertEquals("tool.apk", down.getStringExtra("name"));
        }
    }

    @Test
    public void emptyLists() throws Exception {
        HistoryActivity h = Robolectric.setupActivity(HistoryActivity.class);
        idle();
        assertTrue(texts(h.findViewById(R.id.vp_history_two)).containsAll(asList("书签为空", "历史记录为空")));

        // the menu's 下载 hands in an empty url: nothing starts, the empty notice shows
        FileDownActivity d = Robolectric.buildActivity(FileDownActivity.class, new Intent(app, FileDownActivity.class)
                .putExtra("url", "").putExtra("name", "")).setup().get();
        assertTrue(runDownloads().isEmpty());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_file_down_null).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rv_down).getVisibility());

        // no data.json: the grid stays empty
        ShortutaActivity s = Robolectric.setupActivity(ShortutaActivity.class);
        assertNull(((AdapterView<?>) s.findViewById(R.id.gridview_shortuta)).getAdapter());
    }

    @Test
    public void downloadFailure() throws Exception {
        serve(false);
        final FileDownActivity a = Robolectric.buildActivity(FileDownActivity.class, new Intent(app, FileDownActivity.class)
                .putExtra("url", BASE + "files/none.apk").putExtra("name", "none.apk")).setup().get();
        runDownloads();
        final View rv = a.findViewById(R.id.rv_down);
        TestSupport.await(() -> texts(rv).containsAll(asList("none.apk", "下载失败")));
        TestSupport.await(() -> "获取推荐应用失败".equals(ShadowToast.getTextOfLatestToast()));
        row(rv, "none.apk").performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
