/*
 * Binds the item_home_new3 layout's two text views to two string variables: title fills the
 * content text and format fills the time text. Setters store the value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the flags under the lock and rewrites
 * only the marked views. Construction maps the three tagged views, then invalidateAll sets bit 4
 * so the first pass fills both texts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;

public class ItemHomeNew3Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout LinearLayoutItem;
    public final TextView TextViewContent;
    public final TextView TextViewTime;
    private String mFormat;
    private String mTitle;
    /**
     * Bits: 1 format, 2 title, 4 refresh all. The field is accessed only under synchronized(this).
     */
    private long mDirtyFlags;

    public ItemHomeNew3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // 3 slots: 0 root layout, 1 content text, 2 time text.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        LinearLayoutItem = (LinearLayout) bindings[0];
        LinearLayoutItem.setTag(null);
        TextViewContent = (TextView) bindings[1];
        TextViewContent.setTag(null);
        TextViewTime = (TextView) bindings[2];
        TextViewTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is contained in both masks tested in executeBindings (0x6 and 0x5), so both texts
            // are set.
            mDirtyFlags = 4L;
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
        case 5:
            setTitle((String) variable);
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
            // ORing preserves a pending title change, so setFormat then setTitle leaves 3 and a
            // single pass updates both views.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public String getFormat() {
        return mFormat;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String format = mFormat;
        String title = mTitle;
        // Example: flags of 2 after setTitle give 2 & 6 = 2, which updates the content text, and 2
        // & 5 = 0, which leaves the time text alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewContent, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewTime, format);
        }
    }

    public static ItemHomeNew3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the item_home_new3 layout id to DataBindingUtil; root and attachToRoot have their
        // usual LayoutInflater meaning.
        return DataBindingUtil.<ItemHomeNew3Binding>inflate(inflater, R.layout.item_home_new3, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeNew3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew3Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_new3, null, false), bindingComponent);
    }

    public static ItemHomeNew3Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew3Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged layout/item_home_new3_0, an untagged view included, throws
        // RuntimeException.
        if (!"layout/item_home_new3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeNew3Binding(bindingComponent, view);
    }
}
