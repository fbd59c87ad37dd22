/*
 * RecyclerView adapter that lists suggested words as tappable rows for InputActivity. Each row
 * binding shows data[position]. Tapping a row builds a result intent carrying the engine from
 * InputActivity.checkEngine and the word as "inputUrl". It then sets result code 1 and finishes
 * the activity, so the caller receives the chosen word.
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
import com.security.browser.xinj.databinding.ItemLenovWordBinding;

public class InputLenovWordAdapter extends RecyclerView.Adapter<InputLenovWordAdapter.MyViewHolder> {

    private InputActivity mContext;
    /**
     * getItemCount reads this array's length on every call, so a replacement array takes effect
     * once the adapter is notified.
     */
    public String[] data;

    private LayoutInflater mLayoutInflater;

    public InputLenovWordAdapter(InputActivity context, String[] data) {
        this.data = data;
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is one view type, so every row inflates item_lenov_word.
        return new MyViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_lenov_word, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ItemLenovWordBinding binding = (ItemLenovWordBinding) holder.getBinding();
        // 填充数据
        binding.textLenovWord.setText(data[position]);
        binding.llLenovClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent(mContext, MainActivity.class);
                result.putExtra("checkEngine", InputActivity.checkEngine);
                String inputUrl = data[position];
                // An empty word sets no result, so the activity finishes without result code 1 or
                // "inputUrl".
                if (!inputUrl.isEmpty()) {
                    result.putExtra("inputUrl", inputUrl);
                    mContext.setResult(1, result);
                }
                mContext.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    /**
     * Generic holder that keeps the row's binding, so onBindViewHolder can cast it to the concrete
     * binding class.
     */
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
}
