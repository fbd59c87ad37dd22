/*
 * Binds the activity_history layout: it holds two buttons, a LinearLayout, a ViewPager and the
 * included toolbar's binding as public fields, and relays a ToolbarModel to that toolbar.
 * setToolbarModel records dirty bit 1 and schedules a rebind; executeBindings later hands the
 * model to the toolbar and flushes the toolbar's own bindings. The static inflate and bind
 * factories are the entry points, and bind rejects views that lack this layout's tag. All reads
 * and writes of mDirtyFlags happen under the instance lock.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.ToolbarModel;

public class ActivityHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btnHistoryBookmarks;
    public final Button btnHistoryRecord;
    public final LinearLayout linearLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 stands for the toolbar model, bit 2 for the included toolbar binding, and bit 4 for a
     * full invalidation.
     */
    private long mDirtyFlags;
    private ToolbarModel mToolbarModel;
    public final ToolbarBinding toolbar;
    public final ViewPager vpHistoryTwo;

    static {
        // Six slots: the root in 0, the included toolbar binding in 1, and id-located views in 2
        // through 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.btn_history_bookmarks, 3);
        sViewsWithIds.put(R.id.btn_history_record, 4);
        sViewsWithIds.put(R.id.vp_history_two, 5);
    }

    @Nullable
    public ToolbarModel getToolbarModel() {
        return this.mToolbarModel;
    }

    public void setToolbarModel(@Nullable ToolbarModel toolbarModel) {
        // Registering under local field 0 sends later property changes of this model to
        // onFieldChange case 0.
        updateRegistration(0, toolbarModel);
        this.mToolbarModel = toolbarModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ActivityHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, indexed 0 for the model and 1 for the toolbar binding.
        super(bindingComponent, root, 2);
        // All bits stay set only until invalidateAll below overwrites them with 4.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnHistoryBookmarks = (Button) bindings[3];
        this.btnHistoryRecord = (Button) bindings[4];
        this.linearLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was tagged for mapping, and its tag is cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.vpHistoryTwo = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so only the full-rebind bit remains; the toolbar is
            // reset as well.
            this.mDirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true while the toolbar still has work, even when this binding's flags are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 4 returns false and sets nothing.
        if (4 == variableId) {
            setToolbarModel((ToolbarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarModel((ToolbarModel) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarModel(ToolbarModel toolbarModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; other property ids return false and trigger
            // no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // This bit lies outside the mask 5 in executeBindings, so by itself it does
                    // not resend the model.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock keeps changes that arrive mid-pass
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolbarModel toolbarModel = this.mToolbarModel;
        // For example, flags 1 after setToolbarModel give 1 & 5 = 1, so the toolbar receives the
        // model; flags 2 alone give 2 & 5 = 0, so it does not.
        if ((dirtyFlags & 5) != 0) {
            this.toolbar.setToolbarModel(toolbarModel);
        }
        // Always executed, so the nested toolbar bindings are brought up to date in this pass.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; the resulting view goes through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_history, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag carried by this layout's root is accepted; anything else, including null,
        // throws.
        if ("layout/activity_history_0".equals(view.getTag())) {
            return new ActivityHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
