/*
 * Shows a two-page pager of saved bookmarks (page 0) and visited-URL history (page 1) inside the
 * hosting activity. instantiateItem builds each page from scratch. A page is a ListView backed by
 * an inner BaseAdapter over the shared list, or a centered icon-and-text placeholder when that
 * list is empty. The inner adapters shrink the same lists given to the constructor, so a delete
 * also removes the entry from the caller's list. Tapping a row opens MainActivity with the entry's
 * URL as intent data and finishes the activity. Deleting the last row makes the pager rebuild the
 * page, so the placeholder replaces the list.
 */
package com.security.browser.xinj.adpter;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.activity.MainActivity;
import com.security.browser.xinj.databinding.ItemHistoryBooksBinding;
import com.security.browser.xinj.databinding.ItemHistoryRecordBinding;
import com.security.browser.xinj.db.BookMarkDao;
import com.security.browser.xinj.db.HistoryUrlDao;
import com.security.browser.xinj.model.BookMarkEntry;
import com.security.browser.xinj.model.HistoryUrlEntry;

import java.util.List;

public class HistoryViewPagerAdapter extends PagerAdapter {

    /**
     * Kept as an Activity rather than a plain Context because the row click handlers call finish()
     * on it after starting MainActivity.
     */
    private final Activity mContext;
    /**
     * Shared with MyHistoryAdapter, whose delete button removes entries from it in place.
     */
    private final List<HistoryUrlEntry> mHistoryUrlEntries;
    private final List<BookMarkEntry> mBookMarkEntries;
    private LayoutInflater mLayoutInflater;

    /**
     * The lists are stored as given, so removals made by the delete buttons act directly on the
     * caller's lists.
     */
    public HistoryViewPagerAdapter(Activity context, List<HistoryUrlEntry> historyUrlEntries, List<BookMarkEntry> bookMarkEntries) {
        this.mContext = context;
        this.mHistoryUrlEntries = historyUrlEntries;
        this.mBookMarkEntries = bookMarkEntries;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed at two pages: position 0 is bookmarks and any other position is history.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup rootView;
        if (position == 0) {
            // The choice between list and placeholder is made when the page is created. Because
            // getItemPosition returns POSITION_NONE, a later notifyDataSetChanged recreates the
            // page and can switch it to the placeholder.
            if (mBookMarkEntries.size() == 0) {
                rootView = getNullView("书签为空");
                container.addView(rootView);
            } else {
                final ListView rcHistoryBooks = new ListView(mContext);
                rcHistoryBooks.setDividerHeight(2);
                rcHistoryBooks.setCacheColorHint(getColorIdRes(R.color.lightGrey));
                rcHistoryBooks.setAdapter(new MyBookmarksAdapter());
                container.addView(rcHistoryBooks);
                rootView = rcHistoryBooks;
            }
        } else {
            if (mHistoryUrlEntries.size() == 0) {
                rootView = getNullView("历史记录为空");
                container.addView(rootView);
            } else {
                final ListView rcHistoryRecord = new ListView(mContext);
                rcHistoryRecord.setDividerHeight(2);
                rcHistoryRecord.setCacheColorHint(getColorIdRes(R.color.lightGrey));
                rcHistoryRecord.setAdapter(new MyHistoryAdapter());
                container.addView(rcHistoryRecord);
                rootView = rcHistoryRecord;
            }
        }
        return rootView;
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
     * notifyDataSetChanged. This is how an emptied list turns into the empty-state page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        super.getItemPosition(object);
        // 需要动态刷新的话一定要加上这句话，否则禁止
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds the empty-state page: a vertical LinearLayout with the icon above the message text
     * (18sp, grey), wrap-content sized and centered in a RelativeLayout.
     */
    private RelativeLayout getNullView(String info) {
        RelativeLayout rl = new RelativeLayout(mContext);
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(R.mipmap.no_history_icon);
        ll.addView(iv, 0);
        TextView tv = new TextView(mContext);
        tv.setText(info);
        tv.setTextSize(18F);
        tv.setTextColor(getColorIdRes(R.color.grey));
        ll.addView(tv, 1);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(ll, lp);
        return rl;
    }

    /**
     * ListView adapter over mBookMarkEntries; a ListView position indexes that list directly.
     */
    private class MyBookmarksAdapter extends BaseAdapter {

        /**
         * Holds the binding of whichever row was bound last; each getView call reassigns it before
         * using it.
         */
        private ItemHistoryBooksBinding binding;

        @Override
        public int getCount() {
            return mBookMarkEntries.size();
        }

        @Override
        public BookMarkEntry getItem(int position) {
            return mBookMarkEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A recycled row gets its binding back from the view tag set on first inflation. Both
         * click listeners are replaced on every bind, so they capture this call's position and
         * item.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_history_books, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ItemHistoryBooksBinding) convertView.getTag();
            }
            final BookMarkEntry item = getItem(position);
            binding.tvHistoryBooks.setText(item.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is looked up again by position at click time rather than taken from
                    // the captured item.
                    mContext.startActivity(new Intent(mContext, MainActivity.class)
                            .setData(Uri.parse(getItem(position).getUrl())));
                    mContext.finish();
                }
            });


            // 删除书签
            binding.flHistoryBooksDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes from the database first, then from the list by position, then
                    // refreshes this ListView. Example: with three bookmarks, deleting position 1
                    // leaves two rows, and the ListView redraws both.
                    new BookMarkDao(mContext).delete(item);
                    mBookMarkEntries.remove(position);
                    notifyDataSetChanged();
                    Snackbar.make(v, "删除成功", Snackbar.LENGTH_SHORT).show();
                    // When the list becomes empty the outer pager is notified as well. With
                    // POSITION_NONE, that rebuilds page 0 as the "书签为空" placeholder.
                    if (mBookMarkEntries.size() == 0) {
                        //清空数据
                        HistoryViewPagerAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Same structure as the bookmark adapter but over mHistoryUrlEntries; the row layout receives
     * the whole entry through the binding's item variable.
     */
    private class MyHistoryAdapter extends BaseAdapter {

        private ItemHistoryRecordBinding binding;

        @Override
        public int getCount() {
            return mHistoryUrlEntries.size();
        }

        @Override
        public HistoryUrlEntry getItem(int position) {
            return mHistoryUrlEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_history_record, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ItemHistoryRecordBinding) convertView.getTag();
            }
            final HistoryUrlEntry item = getItem(position);
            binding.setItem(item);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the captured entry's URL in MainActivity and closes this screen.
                    mContext.startActivity(new Intent(mContext, MainActivity.class)
                            .setData(Uri.parse(item.getUrl())));
                    mContext.finish();
                }
            });

            // 删除历史记录
            binding.flHistoryRecordDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Database delete, list removal and ListView refresh run in that order. When
                    // the last entry goes, the pager rebuilds page 1 as the "历史记录为空" placeholder.
                    new HistoryUrlDao(mContext).delete(item);
                    mHistoryUrlEntries.remove(position);
                    notifyDataSetChanged();
                    Snackbar.make(v, "删除成功", Snackbar.LENGTH_SHORT).show();
                    if (mHistoryUrlEntries.size() == 0) {
                        //清空数据
                        HistoryViewPagerAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Turns a color resource id into an actual color value through ContextCompat, as the ListView
     * and TextView setters need.
     */
    private int getColorIdRes(int id) {
        return ContextCompat.getColor(mContext, id);
    }

}
