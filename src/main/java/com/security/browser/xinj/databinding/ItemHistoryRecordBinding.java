/*
 * Shows one HistoryUrlEntry in an item_history_record row: its name goes into the text in slot 1
 * and its url into the text in slot 2. The delete FrameLayout is found by id as slot 3 and exposed
 * to the caller. setItem stores the entry, sets bit 1 and requests a rebind. executeBindings takes
 * and clears the flags under the lock and writes both texts together whenever bit 1 or bit 2 is
 * set. The entry is not observed, so it must be set again for edits inside it to show.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.HistoryUrlEntry;

/**
 * Binds the item_history_record row: item.name goes to slot 1 and item.url to slot 2.
 */
public class ItemHistoryRecordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the delete frame is looked up by id; both text views are mapped by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flHistoryRecordDelete;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 1 marks a new item and bit 2 a full rebind; -1 at construction means everything is
     * dirty.
     */
    private long mDirtyFlags;
    private HistoryUrlEntry mItem;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_history_record_delete, 3);
    }

    public ItemHistoryRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields: the item is a plain variable, so changes inside it need a
        // new setItem call.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: root 0, name 1, url 2, delete frame 3; the count must stay above 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flHistoryRecordDelete = (FrameLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Each text view's binding tag is cleared after mapping, and only the root later receives
        // this binding through setRootTag.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; bit 1 is the item.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of item.
        if (1 == variableId) {
            setItem((HistoryUrlEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The entry is kept by reference, and getName and getUrl are read only when the next pass
     * runs.
     */
    public void setItem(@Nullable HistoryUrlEntry item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells listeners of this binding that item changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public HistoryUrlEntry getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a setItem made during the pass from being
        // lost: it sets bit 1 again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HistoryUrlEntry item = this.mItem;
        String itemName = null;
        String itemUrl = null;
        // Mask 3 covers both bits: after setItem the flags are 1 and after invalidateAll they are
        // 2, and 1 & 3 and 2 & 3 are both nonzero, so either one rewrites both texts.
        if ((dirtyFlags & 3) != 0) {
            // A null item leaves both texts empty.
            if (item != null) {
                itemName = item.getName();
                itemUrl = item.getUrl();
            }
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, itemUrl);
        }
    }

    @NonNull
    public static ItemHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates this binding from the layout id; the result is cast back to this
        // class.
        return (ItemHistoryRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_history_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHistoryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with another tag, or none, throws a RuntimeException instead of being bound.
        if ("layout/item_history_record_0".equals(view.getTag())) {
            return new ItemHistoryRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
