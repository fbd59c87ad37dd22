/*
 * Holds direct references to the views of the activity_recently layout, a root LinearLayout and a
 * GridView, so callers can skip findViewById. Each inflate overload either goes through
 * DataBindingUtil or inflates the layout itself and passes the root to bind, which checks the
 * layout tag before constructing. The constructor lets mapBindings fill a two-slot array and casts
 * each slot to its field. There are no variables or observed fields, so the dirty flag only
 * records that a rebind was asked for, and executeBindings just clears it.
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
import android.widget.GridView;
import android.widget.LinearLayout;

import com.security.browser.xinj.R;

/**
 * Binds the activity_recently layout: the root (its background) and the app grid. No variables.
 */
public class ActivityRecentlyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; only the grid is found by id, while the
     * root fills slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final GridView gridviewShortuta;
    public final LinearLayout llShortutaBackground;
    /**
     * Nonzero while a rebind is pending: the constructor starts it at -1, invalidateAll sets 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridview_shortuta, 1);
    }

    public ActivityRecentlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 given to super is the number of observed local fields, and this layout has none.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count 2 must exceed the highest slot in sViewsWithIds, which is 1; with a smaller
        // count bindings[1] would be out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gridviewShortuta = (GridView) bindings[1];
        // The root carries the id ll_shortuta_background, so it gets a named field.
        this.llShortutaBackground = (LinearLayout) bindings[0];
        this.llShortutaBackground.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can hand it back for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then schedules executeBindings; there is nothing to
     * recompute.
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
     * With no expressions to apply, a rebind only resets the flag, after which hasPendingBindings
     * reports false.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRecentlyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_recently, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks and binds the new root view.
        return bind(inflater.inflate(R.layout.activity_recently, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecentlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecentlyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root tag, or is null, is rejected with a
        // RuntimeException.
        if ("layout/activity_recently_0".equals(view.getTag())) {
            return new ActivityRecentlyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
