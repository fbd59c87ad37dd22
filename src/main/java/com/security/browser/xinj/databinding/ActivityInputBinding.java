/*
 * Binds the activity_input layout, which has no variables or observed fields: it locates the views
 * once and exposes them as public fields. Construction maps ten slots, with the root
 * RelativeLayout and a LinearLayout found by tag and eight views found by id, then marks itself
 * dirty. Because nothing is bound, executeBindings only clears the flag, setVariable rejects every
 * id, and onFieldChange never reports a change. Instances come from inflate or bind, and bind
 * checks the root's layout tag first.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;

public class ActivityInputBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnInputSearch;
    public final EditText etInputUrl;
    public final FrameLayout flInputDelete;
    public final ImageView imTopPicture;
    public final ImageView ivInputDelete;
    public final LinearLayout linearLayout5;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Only bit 1 is used, and it means a full invalidation.
     */
    private long mDirtyFlags;
    public final RelativeLayout rlInputEngine;
    public final RecyclerView rvMainHistory;

    static {
        // Id-located views take slots 2 through 9; slots 0 and 1 hold the tagged views.
        sViewsWithIds.put(R.id.rv_main_history, 2);
        sViewsWithIds.put(R.id.linearLayout5, 3);
        sViewsWithIds.put(R.id.rl_input_engine, 4);
        sViewsWithIds.put(R.id.im_top_picture, 5);
        sViewsWithIds.put(R.id.et_input_url, 6);
        sViewsWithIds.put(R.id.fl_input_delete, 7);
        sViewsWithIds.put(R.id.iv_input_delete, 8);
        sViewsWithIds.put(R.id.btn_input_search, 9);
    }

    public ActivityInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Ten slots: the eight ids above plus the two tagged views.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnInputSearch = (TextView) bindings[9];
        this.etInputUrl = (EditText) bindings[6];
        this.flInputDelete = (FrameLayout) bindings[7];
        this.imTopPicture = (ImageView) bindings[5];
        this.ivInputDelete = (ImageView) bindings[8];
        this.linearLayout5 = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Both tagged views have their tags cleared after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlInputEngine = (RelativeLayout) bindings[4];
        this.rvMainHistory = (RecyclerView) bindings[2];
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single bit 1.
            this.mDirtyFlags = 1;
        }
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
        // This layout declares no variables, so every id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is not used; clearing the flags is the whole pass, and afterwards
            // hasPendingBindings returns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil performs the inflation and creates the binding.
        return (ActivityInputBinding) DataBindingUtil.inflate(inflater, R.layout.activity_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_input, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, or is null, makes bind throw RuntimeException.
        if ("layout/activity_input_0".equals(view.getTag())) {
            return new ActivityInputBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
