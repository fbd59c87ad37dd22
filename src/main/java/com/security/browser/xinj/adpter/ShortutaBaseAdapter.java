/*
 * BaseAdapter that shows AppInfo shortcuts. Each row gets the item's name and an icon decoded from
 * LauncherAppInfo/icon/<pathmd5> in app-private storage. A new binding is inflated on every
 * getView call. The row view's tag holds the AppInfo, so code holding the view can get the item
 * back with getTag().
 */
package com.security.browser.xinj.adpter;

import android.app.Service;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.security.browser.xinj.R;
import com.security.browser.xinj.databinding.ItemShortBinding;
import com.security.browser.xinj.model.AppInfo;

import java.io.File;
import java.util.List;

public class ShortutaBaseAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<AppInfo> items;

    public ShortutaBaseAdapter(Context context, List<AppInfo> items) {
        this.context = context;
        this.items = items;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfo item = getItem(position);

        ItemShortBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_short, parent, false);

        binding.textviewShortName.setText(item.name);

        // 填充图标文件
        File file = context.getDir("LauncherAppInfo", Context.MODE_PRIVATE);
        // getDir returns the private app_LauncherAppInfo directory, creating it if needed. The
        // icon file name is the item's pathmd5, so pathmd5 "x" gives …/app_LauncherAppInfo/icon/x.
        String path = file.getAbsolutePath() + "/icon/";
        // decodeFile yields null for a missing or unreadable file, which leaves the icon view
        // empty.
        binding.imageviewShortIcon.setImageBitmap(BitmapFactory.decodeFile(path + item.pathmd5));
        // 绑定数据
        binding.getRoot().setTag(item);

        return binding.getRoot();
    }
}
