/*
 * Shows the download list and a grid of recommended apps. The list keeps no copy of its own:
 * DownAdapter reads DownloadService.getDownloads() on every bind and count, and a change listener
 * set from onResume to onPause redraws it whenever the service reports a change. New downloads go
 * through DownloadManager, both for the url passed in the intent and for recommended apps of type
 * 2. Recommended apps sit in mApps, replaced whole by each successful loadApps answer and read by
 * AppAdapter.
 */
package com.security.browser.xinj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.security.browser.xinj.R;
import com.security.browser.xinj.api.APIWrapper;
import com.security.browser.xinj.api.RxSubscriber;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityFileDownBinding;
import com.security.browser.xinj.download.DownloadManager;
import com.security.browser.xinj.model.AppInfo;
import com.security.browser.xinj.model.DownloadInfo;
import com.security.browser.xinj.model.HttpResult;
import com.security.browser.xinj.model.ToolbarModel;
import com.security.browser.xinj.server.DownloadService;
import com.security.browser.xinj.utils.ApplicationUtils;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 下载列表: starts the download handed in by "url"/"name", lists every download with its state,
 * and shows recommended apps from the server, a batch at a time.
 */
public class FileDownActivity extends BaseActivity<ActivityFileDownBinding> {

    /**
     * Apps asked for per batch.
     */
    private static final int APP_SIZE = 8;

    /**
     * Filled only from a successful server answer; a failed or refused request keeps the previous
     * batch shown.
     */
    private final List<AppInfo> mApps = new ArrayList<>();
    private DownAdapter mDownAdapter;
    private AppAdapter mAppAdapter;

    /**
     * Kept in a field so the same listener object is set on resume and cleared on pause.
     */
    private final DownloadService.OnDownloadChangeListener mListener = new DownloadService.OnDownloadChangeListener() {
        @Override
        public void onDownloadChange() {
            showDownloads();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_file_down;
    }

    @Override
    protected void setUpView() {
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("下载"));

        mDownAdapter = new DownAdapter();
        // Vertical list of downloads; the grid below has four columns, so a full batch of APP_SIZE
        // apps fills two rows.
        b.rvDown.setLayoutManager(new LinearLayoutManager(this));
        b.rvDown.setAdapter(mDownAdapter);

        mAppAdapter = new AppAdapter();
        b.recyclerDownApp.setLayoutManager(new GridLayoutManager(this, 4));
        b.recyclerDownApp.setAdapter(mAppAdapter);

        // 换一批
        b.textFileChangeAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApps();
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // getStringExtra gives null for a missing extra, and TextUtils.isEmpty treats a null url
        // like an empty one.
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // An empty url (the menu's 下载) only shows the list. A recreated screen does not start it again.
        if (savedInstanceState == null && !TextUtils.isEmpty(url)) {
            DownloadManager.getInstance(getApplicationContext()).add(new DownloadInfo(url, name));
        }
        // onResume, which follows, shows the downloads.
        loadApps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Changes reach this screen only while it is in the foreground; clearing the listener in
        // onPause stops them afterwards.
        DownloadService.setOnDownloadChangeListener(mListener);
        // The list may have changed while the screen was paused, so it is redrawn at once rather
        // than at the next change.
        showDownloads();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadService.setOnDownloadChangeListener(null);
    }

    private void showDownloads() {
        // Swaps the empty-state view and the list, then refreshes every row from the service's
        // current list.
        boolean empty = DownloadService.getDownloads().isEmpty();
        b.rlFileDownNull.setVisibility(empty ? View.VISIBLE : View.GONE);
        b.rvDown.setVisibility(empty ? View.GONE : View.VISIBLE);
        mDownAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for the next batch of recommended apps; each call gives other apps.
     */
    private void loadApps() {
        APIWrapper.getInstance().getAppInfoList(APP_SIZE, GoBrowseUtils.getClientKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<List<AppInfo>>>() {
                    @Override
                    public void onResponse(HttpResult<List<AppInfo>> result) {
                        L.e("getAppInfoList --> " + result.data);
                        // A non-zero code or missing data leaves the current batch as it is.
                        if (result.resultCode == 0 && result.data != null) {
                            mApps.clear();
                            mApps.addAll(result.data);
                            mAppAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // After a failure the old batch stays on screen.
                        Toast.makeText(FileDownActivity.this, "获取推荐应用失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 1 opens the address in the browser, 2 downloads it here.
     */
    private void openApp(AppInfo data) {
        // Any other type value does nothing when tapped.
        if (1 == data.type) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.path));
            startActivity(intent);
        } else if (2 == data.type) {
            DownloadManager.getInstance(getApplicationContext()).add(new DownloadInfo(data.path, Tools.captureFileNameToAPK(data.path)));
        }
    }

    /**
     * Holds the two text views of one download row, looked up once when the row is created.
     */
    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        RowHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_file_down_name);
            state = (TextView) itemView.findViewById(R.id.tv_file_down_state);
        }
    }

    /**
     * One row per download: its name and state. A finished APK row goes to the installer.
     */
    private class DownAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_down, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            // The row reads the service's list by position, so this lookup and getItemCount must
            // see the same list.
            final DownloadInfo info = DownloadService.getDownloads().get(position);
            holder.name.setText(info.name);
            // Every state other than done or failed shows 下载中.
            if (info.state == DownloadInfo.STATE_DONE) {
                holder.state.setText("下载完成");
            } else if (info.state == DownloadInfo.STATE_FAILED) {
                holder.state.setText("下载失败");
            } else {
                holder.state.setText("下载中");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a finished download whose name ends in ".apk" reacts to a tap, handing
                    // the file at info.path to the installer; other rows ignore taps.
                    if (info.state == DownloadInfo.STATE_DONE && info.name != null && info.name.endsWith(".apk")) {
                        ApplicationUtils.installApk(FileDownActivity.this, new File(info.path), false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return DownloadService.getDownloads().size();
        }
    }

    private static class AppHolder extends RecyclerView.ViewHolder {
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_down_app_name);
        }
    }

    private class AppAdapter extends RecyclerView.Adapter<AppHolder> {

        @Override
        public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_app, parent, false));
        }

        @Override
        public void onBindViewHolder(AppHolder holder, int position) {
            // mApps is replaced on the main thread, where this bind also runs, so positions stay
            // within the list after notifyDataSetChanged.
            final AppInfo data = mApps.get(position);
            holder.name.setText(data.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("AppInfo  ---> data = " + data.toString());
                    openApp(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }
    }
}
