/*
 * Gives an adapter row of item_history_books direct access to its TextView and its delete
 * FrameLayout. These are found through sViewsWithIds as slots 1 and 2, and the root LinearLayout
 * is slot 0. Instances come from the inflate overloads or from bind, which refuses any view not
 * tagged as this layout's root. Nothing is bound from data: the constructor's invalidateAll sets
 * the dirty flag, executeBindings clears it, and setVariable and onFieldChange always return
 * false.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

/**
 * Binds the item_history_books row. No variables: the adapter sets the name itself.
 */
public class ItemHistoryBooksBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Both child views are found by id: the text in slot 1 and the delete frame in slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flHistoryBooksDelete;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Only tells whether a rebind is pending; no bit stands for a particular value.
     */
    private long mDirtyFlags;
    public final TextView tvHistoryBooks;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_history_books, 1);
        sViewsWithIds.put(R.id.fl_history_books_delete, 2);
    }

    public ItemHistoryBooksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, since the row binds no data.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots cover indices 0 to 2; the count must stay above the largest slot in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flHistoryBooksDelete = (FrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root that mapBindings used to find it; setRootTag then
        // stores this binding on the same view.
        this.mboundView0.setTag(null);
        this.tvHistoryBooks = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and schedules a rebind that will only clear it again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
        // No variables: every id is ignored.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag so hasPendingBindings reports false; no view is touched.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHistoryBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHistoryBooksBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_books, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHistoryBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent; the caller attaches the returned root where it is needed.
        return bind(inflater.inflate(R.layout.item_history_books, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHistoryBooksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryBooksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view really is this layout's root; any other tag throws a
        // RuntimeException.
        if ("layout/item_history_books_0".equals(view.getTag())) {
            return new ItemHistoryBooksBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
