/*
 * Holds typed references to the views of the activity_push layout and runs its binding cycle,
 * which has nothing to bind. The constructor lets mapBindings walk the root and fill five slots
 * using sViewsWithIds, then copies each slot into a field. As the layout declares no variables,
 * setVariable refuses every id and executeBindings only clears the dirty flags. Instances come
 * from bind, directly or through inflate, and bind requires the root's tag to be
 * "layout/activity_push_0".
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.security.browser.xinj.R;

/**
 * Binds the activity_push layout (PushActivity, PushAppActivity). No variables and no included
 * layouts: slot 0 root, 1 back button, 2 address, 3 progress bar, 4 the web view's container.
 */
public class ActivityPushBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the root needs no entry since slot 0
     * holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout activityPush;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit flags of pending work; only the value 1 is used, set by invalidateAll and cleared in
     * executeBindings.
     */
    private long mDirtyFlags;
    public final ProgressBar pbPushProgress;
    public final TextView tvPushBack;
    public final TextView tvPushUrl;

    static {
        sViewsWithIds.put(R.id.tv_push_back, 1);
        sViewsWithIds.put(R.id.tv_push_url, 2);
        sViewsWithIds.put(R.id.pb_push_progress, 3);
        sViewsWithIds.put(R.id.activity_push, 4);
    }

    public ActivityPushBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set marks everything dirty until invalidateAll below sets the single flag.
        this.mDirtyFlags = -1;
        // 5 is the slot count: the root plus the four ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityPush = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbPushProgress = (ProgressBar) bindings[3];
        this.tvPushBack = (TextView) bindings[1];
        this.tvPushUrl = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller the id is not a variable of this layout, for any id including
        // BR.toolbarModel.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and reset under the lock so a concurrent invalidateAll is not lost; with
            // nothing to bind, the value read goes unused.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPushBinding) DataBindingUtil.inflate(inflater, R.layout.activity_push, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the returned root is not attached to any view group.
        return bind(inflater.inflate(R.layout.activity_push, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPushBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPushBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals on the literal handles a null tag, which then fails like any wrong tag.
        if ("layout/activity_push_0".equals(view.getTag())) {
            return new ActivityPushBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
