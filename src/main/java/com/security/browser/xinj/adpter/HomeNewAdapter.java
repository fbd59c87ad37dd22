/*
 * RecyclerView adapter for a news list taken from an HttpResult, plus one footer row at the end
 * that shows the load-more state. Each row's view type comes from its imgsrc3gtype and hasImg
 * values. onCreateViewHolder inflates the matching data-binding layout and keeps the binding in
 * the holder, so onBindViewHolder can cast it back and fill it. changeMoreStatus updates the
 * footer and addMoreItem appends rows before it. Row clicks pass the entry stored in the view's
 * tag to the registered OnItemClickListener, and a static binding adapter loads images with Glide.
 */
package com.security.browser.xinj.adpter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.security.browser.xinj.R;
import com.security.browser.xinj.databinding.ItemHomeNew1Binding;
import com.security.browser.xinj.databinding.ItemHomeNew2Binding;
import com.security.browser.xinj.databinding.ItemHomeNew3Binding;
import com.security.browser.xinj.databinding.ItemHomeRefreshBinding;
import com.security.browser.xinj.fragment.BannerFragment;
import com.security.browser.xinj.model.HomeNewTypeEntry;
import com.security.browser.xinj.model.HttpResult;
import com.security.browser.xinj.utils.DateFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeNewAdapter extends RecyclerView.Adapter<HomeNewAdapter.BindingViewHolder> implements View.OnClickListener {

    private final BannerFragment mActivity;
    private List<HomeNewTypeEntry> data;
    private final int resultCode;
    private LayoutInflater mLayoutInflater;
    /**
     * Values for load_more_status that drive the footer text.
     */
    public static final int LOADING_MORE = 1;
    public static final int LOADING_NULL = 2;
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    /**
     * View type of the footer row; the three content types are 0 to 2.
     */
    private static final int TYPE_REFRESH = 4;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, which matches neither footer case, so the footer keeps its inflated defaults
     * until changeMoreStatus is called.
     */
    public int load_more_status = 0;
    /**
     * Overwritten by every inflate; each holder keeps its own binding, so this field only ever
     * holds the most recent one.
     */
    private ViewDataBinding binding;

    public HomeNewAdapter(BannerFragment activity, HttpResult<List<HomeNewTypeEntry>> homeNewTypeEntryHttpResult) {
        mActivity = activity;
        // The adapter holds the result's own list, so addMoreItem grows that same list.
        data = homeNewTypeEntryHttpResult.data;
        resultCode = homeNewTypeEntryHttpResult.resultCode;
        mLayoutInflater = (LayoutInflater) activity.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 5 entries the count is 6, and position 5 is
        // TYPE_REFRESH.
        if ((position + 1) == getItemCount()) {
            return TYPE_REFRESH;
        } else {
            HomeNewTypeEntry homeNewTypeEntry = data.get(position);
            String imgsrc3gtype = homeNewTypeEntry.imgsrc3gtype;
            int hasImg = homeNewTypeEntry.hasImg;
            // Types "1" and "3", or hasImg equal to 1, use the single-image row, "2" uses the
            // three-image row, and everything else uses the text row.
            if ("1".equals(imgsrc3gtype) || hasImg == 1 || "3".equals(imgsrc3gtype)) {
                return TYPE_ONE;
            } else if ("2".equals(imgsrc3gtype)) {
                return TYPE_TWO;
            } else {
                return TYPE_THREE;
            }
        }

    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BindingViewHolder holder = null;

        if (viewType == this.TYPE_ONE) {
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_home_new1, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        } else if (viewType == this.TYPE_TWO) {
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_home_new2, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        } else if (viewType == this.TYPE_REFRESH) {
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_home_refresh, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        } else {
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_home_new3, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {


        int type = this.getItemViewType(position);

        HomeNewTypeEntry homeNewTypeEntry = null;

        // Only the footer position, which equals data.size(), takes this branch.
        if (position >= data.size()) {
            // The footer row borrows the entry before it; an empty list has none.
            homeNewTypeEntry = data.isEmpty() ? null : data.get(position - 1);
        } else {
            homeNewTypeEntry = data.get(position);
        }

        String format = "";
        String source = "";
        // With a non-empty list, the footer also gets the click handler and is tagged with the
        // last entry, so tapping it reports that entry.
        if (homeNewTypeEntry != null) {
            holder.itemView.setBackgroundResource(R.drawable.item_hone_new_selector);

            //设置点击事件
            holder.itemView.setOnClickListener(this);

            //将参数传递到绑定的场景
            holder.itemView.setTag(homeNewTypeEntry);


            String ptime = homeNewTypeEntry.ptime;
            // If ptime fails to parse, the ParseException is caught and format stays empty.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date parse = sdf.parse(ptime);
                format = DateFormatUtils.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //网易新闻来源需要过滤一下
            String source1 = homeNewTypeEntry.source;
            source = source1;
            // The source "网易原创" is shown as "网易新闻"; every other source is shown unchanged.
            if ("网易原创".equals(source1)) {
                source = "网易新闻";
            }
        }
        if (type == this.TYPE_ONE) {
            ItemHomeNew1Binding actualBinding = (ItemHomeNew1Binding) holder.getBinding();
            actualBinding.setUrl(homeNewTypeEntry.imgsrc);
            actualBinding.setTitle(homeNewTypeEntry.title);
            actualBinding.setSource(source);
            actualBinding.setFormat(format);
        } else if (type == this.TYPE_TWO) {

            ItemHomeNew2Binding actualBinding = (ItemHomeNew2Binding) holder.getBinding();
            //封装数据
            actualBinding.setUrl1(homeNewTypeEntry.imgextra.get(0).imgsrc);
            actualBinding.setUrl2(homeNewTypeEntry.imgextra.get(1).imgsrc);
            actualBinding.setUrl3(homeNewTypeEntry.imgextra.get(2).imgsrc);
            actualBinding.setSource(source);
            actualBinding.setFormat(format);
            actualBinding.setTitle(homeNewTypeEntry.title);

        } else if (type == this.TYPE_REFRESH) {

            ItemHomeRefreshBinding actualBinding = (ItemHomeRefreshBinding) holder.getBinding();

            // LOADING_NULL hides the progress bar, while LOADING_MORE only changes the text and
            // does not show the bar again.
            switch (load_more_status) {
                case LOADING_MORE:
                    actualBinding.footViewItemTv.setText("加载中...");
                    break;
                case LOADING_NULL:
                    //没有数据隐藏
                    actualBinding.footViewItemPb.setVisibility(View.GONE);

                    actualBinding.footViewItemTv.setText("无数据了");
                    break;
            }
        } else {
            ItemHomeNew3Binding actualBinding = (ItemHomeNew3Binding) holder.getBinding();

            actualBinding.setTitle(homeNewTypeEntry.title);
            actualBinding.setFormat(format);

        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still yields one row.
        return data.size() + 1;
    }

    public void changeMoreStatus(int status) {
        load_more_status = status;
        // Rebinds just the footer row so it picks up the new status.
        notifyItemChanged(getItemCount() - 1);
    }

    public void addMoreItem(List<HomeNewTypeEntry> newDatas) {
        // The new rows go in before the footer, at the old end of the list.
        int start = data.size();
        data.addAll(newDatas);

        notifyItemRangeInserted(start, newDatas.size());


    }

    @Override
    public void onClick(View v) {
        // The tag is the entry set in onBindViewHolder.
        HomeNewTypeEntry homeNewTypeEntry = (HomeNewTypeEntry) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onClick(v, homeNewTypeEntry);
        }
    }

    /**
     * Holds the binding created in onCreateViewHolder so onBindViewHolder can cast it to the
     * layout's binding class.
     */
    static class BindingViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingViewHolder(View itemView) {
            super(itemView);


        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, HomeNewTypeEntry homeNewTypeEntry);
    }

    /**
     * Used by layouts that set the app:imageUri attribute; DiskCacheStrategy.ALL caches both the
     * source image and the resized result on disk.
     */
    @BindingAdapter("app:imageUri")
    public static void loadImageViewToHomeNewAdpter(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }
}
