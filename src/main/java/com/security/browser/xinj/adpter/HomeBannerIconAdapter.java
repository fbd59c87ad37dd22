/*
 * Renders IconInfo items into item_home_banner rows through data binding. It also provides a
 * binding adapter that the layout can use to load an icon bitmap from app-private storage. getView
 * inflates a fresh binding for every position and ignores convertView. loadImageFromFile builds
 * the file path from two parts: a folder number stored through SPUtils under "home_icon_key", and
 * the pathMD5 file name.
 */
package com.security.browser.xinj.adpter;

import android.app.Service;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.databinding.ItemHomeBannerBinding;
import com.security.browser.xinj.model.IconInfo;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.SPUtils;

import java.io.File;
import java.util.List;

public class HomeBannerIconAdapter extends BaseAdapter {

    private final Context context;
    private final List<IconInfo> items;
    private LayoutInflater mLayoutInflater;

    public HomeBannerIconAdapter(Context context, List<IconInfo> items) {
        this.context = context;
        this.items = items;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IconInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view recycling: each call inflates and returns a new row.
        ViewDataBinding bannerBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_home_banner, parent, false);
        IconInfo item = getItem(position);
        ((ItemHomeBannerBinding) bannerBinding).setItem(item);

        return bannerBinding.getRoot();
    }


    /**
     * Bound to the app:pathMD5 layout attribute, so it runs whenever that attribute's value is set
     * on a bound ImageView.
     */
    @BindingAdapter(value = {"app:pathMD5"})
    public static void loadImageFromFile(ImageView iv, String pathMD5) {
        // Defaults to 1 when nothing is stored, which gives the folder "welcomeicon1" inside the
        // private LauncherAppInfo directory.
        int home_icon_key = (int) SPUtils.get(iv.getContext(), "home_icon_key", 1);
        File file = new File(iv.getContext().getDir("LauncherAppInfo", Context.MODE_PRIVATE) + "/welcomeicon" + home_icon_key);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the ImageView with no image.
        Bitmap bitmap = BitmapFactory.decodeFile(file + "/" + pathMD5);
        iv.setImageBitmap(bitmap);
        L.e("path = " + file + "/" + pathMD5);
    }

}
