/*
 * RecyclerView adapter for InputActivity's search-history list, backed by HistoryDao. The
 * constructor loads all entries and inserts a null at index 0 as a header slot. Position 0 is the
 * clear-all row, and every later position is one HistoryEntry. Adding or removing an entry updates
 * the database and the in-memory list together. Tapping an entry returns its name as "inputUrl"
 * with result code 1 and finishes the activity.
 */
package com.security.browser.xinj.adpter;

import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.security.browser.xinj.R;
import com.security.browser.xinj.activity.InputActivity;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.databinding.ItemHistoryDeleteBinding;
import com.security.browser.xinj.databinding.ItemHistoryKeywordBinding;
import com.security.browser.xinj.db.HistoryDao;
import com.security.browser.xinj.model.HistoryEntry;

import java.util.List;

public class MainHistoryAdapter extends RecyclerView.Adapter<MainHistoryAdapter.MyViewHolder> {

    private final InputActivity mContext;

    private LayoutInflater mLayoutInflater;
    /**
     * Index 0 holds null while the header is shown; real entries start at index 1.
     */
    private List<HistoryEntry> historyEntries;
    //=======================历史数据库dao======================================
    private HistoryDao mHistoryDao;

    public MainHistoryAdapter(InputActivity context, HistoryDao historyDao) {
        this.mContext = context;
        this.mHistoryDao = historyDao;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        // 获取历史数据库
        historyEntries = mHistoryDao.queryForAll();
        // 因为要用到清空全部item，所以先加一个空的顶部
        historyEntries.add(0, null);

    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the clear-all header (item_history_delete); type 1 is a history row
        // (item_history_keyword).
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MyViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_history_delete, parent, false));
        } else {
            return new MyViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_history_keyword, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position 0 holds the null placeholder, so only other positions bind entry data.
        if (position != 0) {
            ItemHistoryKeywordBinding binding = (ItemHistoryKeywordBinding) holder.getBinding();

            binding.setItme(historyEntries.get(position));

            binding.tvHistoryWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent(mContext, MainActivity.class);
                    data.putExtra("checkEngine", InputActivity.checkEngine);
                    // Same result contract as the word suggestions: an empty name sets no result
                    // before the activity finishes.
                    String inputUrl = historyEntries.get(position).getName();
                    if (!inputUrl.isEmpty()) {
                        data.putExtra("inputUrl", inputUrl);
                        mContext.setResult(1, data);
                    }
                    mContext.finish();

                }
            });

            binding.rlHistoryRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(position);
                }
            });
        } else {
            ItemHistoryDeleteBinding binding = (ItemHistoryDeleteBinding) holder.getBinding();
            binding.rlTiemAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAll();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return historyEntries.size();
    }

    static class MyViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final T mBinding;

        MyViewHolder(T binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public T getBinding() {
            return mBinding;
        }
    }

    //添加一个条目数据
    public void addItem(HistoryEntry data) {

        // 如果为空，则添加空的头部
        if (historyEntries.size() == 0) {
            // After a clear-all the list is empty, so the header slot comes back first. The new
            // entry then lands at index 1.
            historyEntries.add(0, null);
        }

        historyEntries.add(data);
        // 插入到数据库
        mHistoryDao.add(data);
        // Notifies the position indexOf finds for the entry. After a clear-all that is index 1,
        // right below the restored header.
        notifyItemInserted(historyEntries.indexOf(data));
    }

    //删除一个条目数据
    public void removeItem(int position) {
        // The entry is read by position and deleted from the database before it is removed from
        // the list.
        mHistoryDao.delete(historyEntries.get(position));
        historyEntries.remove(position);
        notifyItemRemoved(position);
        // The full refresh after notifyItemRemoved rebinds every row, so each click listener
        // captures a position that matches the shifted list.
        notifyDataSetChanged();
    }

    //清除所有
    private void removeAll() {
        // The header placeholder is no row: it is taken out before the rows are deleted; addItem
        // restores it on the next insert.
        historyEntries.remove(null);
        mHistoryDao.deleteAll(historyEntries);
        historyEntries.clear();
        // With the list now empty, getItemCount is 0, so the clear-all header disappears along
        // with the rows.
        notifyDataSetChanged();
    }
}
