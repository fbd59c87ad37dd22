/*
 * Binds the item_home_new1 layout's image and three text views to four string variables. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the lock and refreshes only views whose own bit, or the
 * all-views bit 16, is set. url goes to HomeNewAdapter's image loader, title to the content text,
 * format to the tag text and source to the time text. Instances come from the inflate or bind
 * factories, which require the root tag layout/item_home_new1_0.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.HomeNewAdapter;

public class ItemHomeNew1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ImageView;
    public final LinearLayout LinearLayoutItem;
    public final TextView TextViewContent;
    public final TextView TextViewTag;
    public final TextView TextViewTime;
    private String mFormat;
    private String mSource;
    private String mTitle;
    private String mUrl;
    /**
     * Bits: 1 format, 2 url, 4 title, 8 source, 16 refresh everything. The field is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags;

    public ItemHomeNew1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor replaces this value with 16, so the first
        // pass draws every view.
        mDirtyFlags = -1L;
        // mapBindings gathers the layout's 5 tagged views into slots: 0 root layout, 1 image, 2
        // content text, 3 tag text, 4 time text.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ImageView = (ImageView) bindings[1];
        // Each view's tag is cleared once it has been looked up.
        ImageView.setTag(null);
        LinearLayoutItem = (LinearLayout) bindings[0];
        LinearLayoutItem.setTag(null);
        TextViewContent = (TextView) bindings[2];
        TextViewContent.setTag(null);
        TextViewTag = (TextView) bindings[3];
        TextViewTag.setTag(null);
        TextViewTime = (TextView) bindings[4];
        TextViewTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which every mask in executeBindings (0x11, 0x12, 0x14, 0x18) contains,
            // so all four views are refreshed.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        case 1:
            setFormat((String) variable);
            break;
        case 7:
            setUrl((String) variable);
            break;
        case 5:
            setTitle((String) variable);
            break;
        case 4:
            setSource((String) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setFormat(String Format) {
        this.mFormat = Format;
        synchronized(this) {
            // ORing keeps bits set by other setters that have not yet been applied, so several
            // changes merge into one rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public String getFormat() {
        return mFormat;
    }

    public void setUrl(String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setSource(String Source) {
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public String getSource() {
        return mSource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked block means a setter that runs during the
        // view updates leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String format = mFormat;
        String url = mUrl;
        String title = mTitle;
        String source = mSource;
        String stringValue11 = null;
        // Example: after setTitle alone the flags are 4, so only the 0x14 test passes and only the
        // content text changes; after invalidateAll the flags are 16 and all four tests pass.
        if ((dirtyFlags & 0x12L) != 0) {
            stringValue11 = url;
            HomeNewAdapter.loadImageViewToHomeNewAdpter(this.ImageView, stringValue11);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewContent, title);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewTag, format);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewTime, source);
        }
    }

    public static ItemHomeNew1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeNew1Binding>inflate(inflater, R.layout.item_home_new1, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeNew1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_new1, null, false), bindingComponent);
    }

    public static ItemHomeNew1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew1Binding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is anything but the layout marker, null included, throws
        // RuntimeException before any view is mapped.
        if (!"layout/item_home_new1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeNew1Binding(bindingComponent, view);
    }
}
