/*
 * Full-screen, untitled screen that reads a JSON list of apps from data.json in the private
 * "LauncherAppInfo" directory and shows it in a grid. Gson turns the file into RecommendAppInfo,
 * whose items feed a ShortutaBaseAdapter. Tapping an item opens its path in MainActivity (type 1)
 * or starts a download in FileDownActivity (type 2). The back key moves the task to the background
 * instead of closing the screen.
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
import com.security.browser.xinj.databinding.ActivityShortutaBinding;
import com.security.browser.xinj.model.AppInfo;
import com.security.browser.xinj.model.RecommendAppInfo;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.Tools;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ShortutaActivity extends BaseActivity<ActivityShortutaBinding> {

    @Override
    protected int getLayoutResId() {
        // The platform only accepts requestWindowFeature before content is added, so this relies
        // on the base class asking for the layout id before it sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_shortuta;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Alpha runs from 0 to 255, so 100 leaves the background about 39% opaque.
        b.llShortutaBackground.getBackground().setAlpha(100);

        String path = getDir("LauncherAppInfo", Context.MODE_PRIVATE).getAbsolutePath() + "/data.json";
        // The readers close when the block ends, normally or by an exception.
        try (FileInputStream fileInputStream = new FileInputStream(path);
             InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            // Reads ten characters at a time; read returns -1 at end of stream, which ends the
            // loop.
            char[] inputBuffer = new char[10];
            StringBuffer stringBuffer = new StringBuffer();
            int len = 0;
            while ((len = bufferedReader.read(inputBuffer)) > 0) {
                stringBuffer.append(new String(inputBuffer, 0, len));
            }

            Gson gson = new Gson();
            // An empty file makes Gson return null, so the toString call throws. That is caught
            // below just like a missing file or bad JSON, and the grid is then left without an
            // adapter.
            RecommendAppInfo data = gson.fromJson(stringBuffer.toString(), RecommendAppInfo.class);
            L.e("RecommendAppInfo  ---> data = " + data.toString());
            b.gridviewShortuta.setAdapter(new ShortutaBaseAdapter(this, data.items));

        } catch (Exception e) {
            e.printStackTrace();
        }


        b.gridviewShortuta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppInfo data = (AppInfo) parent.getItemAtPosition(position);
                L.e("AppInfo  ---> data = " + data.toString());

                //1表示从浏览器打开   2 表示直接下载即可
                if (1 == data.type) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(data.path);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (2 == data.type) {
                    Intent intent = new Intent(ShortutaActivity.this, FileDownActivity.class);
                    intent.putExtra("url", data.path);
                    // The file name is derived from the download path by
                    // Tools.captureFileNameToAPK.
                    intent.putExtra("name", Tools.captureFileNameToAPK(data.path));
                    startActivity(intent);
                }


            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With false, the task moves back only if this activity is its root. Returning true
            // consumes the key, so the activity is never finished by back.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
