/*
 * Shows a full-screen grid of app shortcuts, read from a JSON file in private storage and parsed
 * with Gson into RecommendAppInfo. Tapping an item logs an analytics event built from the pinyin
 * of its name. It then opens a type 1 item's path in MainActivity, or hands a type 2 item's path
 * to FileDownActivity for download. The back key sends the task to the background instead of
 * closing the screen.
 */
package com.security.browser.xinj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.ShortutaBaseAdapter;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityRecentlyBinding;
import com.security.browser.xinj.model.AppInfo;
import com.security.browser.xinj.model.RecommendAppInfo;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.PinYin4jUtils;
import com.security.browser.xinj.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class RecentlyActivity extends BaseActivity<ActivityRecentlyBinding> {
    @Override
    protected int getLayoutResId() {
        // requestWindowFeature only takes effect before content is set, so the no-title and
        // full-screen flags are applied in the callback that supplies the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_recently;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // An alpha of 100 out of 255 leaves the background about 39% opaque.
        b.llShortutaBackground.getBackground().setAlpha(100);//0~255透明度值   透明背景
        // Reads the launcher app list from data.json in the app-private LauncherAppInfo directory.
        // A missing file, bad JSON or a null result is caught, and the grid is left without an
        // adapter. The readers close when the block ends, normally or by an exception.
        String path = getDir("LauncherAppInfo", Context.MODE_PRIVATE)
                .getAbsolutePath()
                + "/data.json";
        try (FileInputStream fin = new FileInputStream(path);
             InputStreamReader inputStreamReader = new InputStreamReader(fin, "UTF-8");
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            // Reads up to 10 characters per pass and appends the chunks in order. read returns -1
            // at end of stream, which ends the loop.
            char[] chars = new char[10];
            int len = -1;
            StringBuffer stringBuffer = new StringBuffer();
            while ((len = reader.read(chars)) > 0) {
                stringBuffer.append(new String(chars, 0, len));
            }
            Gson gson = new Gson();
            RecommendAppInfo data = gson.fromJson(stringBuffer.toString(), RecommendAppInfo.class);
            L.e("RecommendAppInfo  ---> data = " + data.toString());
            b.gridviewShortuta.setAdapter(new ShortutaBaseAdapter(this, data.items));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is attached even when loading failed. The grid then has no items to click.
        b.gridviewShortuta.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AppInfo data = (AppInfo) adapterView.getItemAtPosition(position);
                L.e("AppInfo  ---> data = " + data.toString());
                // The event id is "Lately_" followed by the pinyin of the item's name, so each app
                // name is counted separately.
                MobclickAgent.onEvent(view.getContext(), "Lately_" + PinYin4jUtils.getPinYin(data.name));
                // Type 1 opens the path as a VIEW intent in MainActivity and type 2 downloads it.
                // Any other type does nothing beyond the event above.
                if (1 == data.type) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);//为Intent设置动作
                    Uri content_url = Uri.parse(data.path);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (2 == data.type) {
                    Intent intentDown = new Intent(RecentlyActivity.this, FileDownActivity.class);
                    intentDown.putExtra("url", data.path);
                    intentDown.putExtra("name", Tools.captureFileNameToAPK(data.path));
                    startActivity(intentDown);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true. moveTaskToBack(false) only moves the task behind
        // others when this is its root activity, and the screen is not finished either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported under the literal name RecentlyActivity before the pause.
        MobclickAgent.onPageEnd("RecentlyActivity");
        MobclickAgent.onPause(this);
    }
}
