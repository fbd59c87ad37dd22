/*
 * Ties the activity_clean layout to code. It pulls out the root LinearLayout, five row-and-icon
 * pairs, the clean-all button and an included toolbar binding, and passes a ToolbarModel on to
 * that toolbar. Setting or changing the model sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, and it forwards the model only when bit 0x1
 * or 0x4 is among them.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.ToolbarModel;

public class ActivityCleanBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots, one for each view index from 0 to 12. Slot 0, the root, includes the
        // toolbar layout, whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Maps each view id to the slot where mapBindings stores the view it finds, matching the
        // casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_clean_cache, 2);
        sViewsWithIds.put(R.id.iv_clean_cache, 3);
        sViewsWithIds.put(R.id.ll_clean_password, 4);
        sViewsWithIds.put(R.id.iv_clean_password, 5);
        sViewsWithIds.put(R.id.ll_clean_from, 6);
        sViewsWithIds.put(R.id.iv_clean_from, 7);
        sViewsWithIds.put(R.id.ll_clean_cookie, 8);
        sViewsWithIds.put(R.id.iv_clean_cookie, 9);
        sViewsWithIds.put(R.id.ll_clean_history, 10);
        sViewsWithIds.put(R.id.iv_clean_history, 11);
        sViewsWithIds.put(R.id.btn_clean_all, 12);
    }

    public final Button btnCleanAll;
    public final ImageView ivCleanCache;
    public final ImageView ivCleanCookie;
    public final ImageView ivCleanFrom;
    public final ImageView ivCleanHistory;
    public final ImageView ivCleanPassword;
    public final LinearLayout llCleanCache;
    public final LinearLayout llCleanCookie;
    public final LinearLayout llCleanFrom;
    public final LinearLayout llCleanHistory;
    public final LinearLayout llCleanPassword;
    private final LinearLayout mboundView0;
    public final ToolbarBinding toolbar;
    private ToolbarModel mToolbarModel;
    /**
     * Bit 0x1 means the model was set or changed, 0x2 means the toolbar binding changed, and 0x4
     * means everything was invalidated. Starting at -1 means all bits are set until the
     * constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityCleanBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed local fields, the ids onFieldChange switches on: 0 for the
        // ToolbarModel and 1 for the toolbar binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCleanAll = (Button) bindings[12];
        this.ivCleanCache = (ImageView) bindings[3];
        this.ivCleanCookie = (ImageView) bindings[9];
        this.ivCleanFrom = (ImageView) bindings[7];
        this.ivCleanHistory = (ImageView) bindings[11];
        this.ivCleanPassword = (ImageView) bindings[5];
        this.llCleanCache = (LinearLayout) bindings[2];
        this.llCleanCookie = (LinearLayout) bindings[8];
        this.llCleanFrom = (LinearLayout) bindings[6];
        this.llCleanHistory = (LinearLayout) bindings[10];
        this.llCleanPassword = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also resets the included toolbar, so its own bindings run again on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the toolbarModel variable, the same id setToolbarModel reports
            // through notifyPropertyChanged; any other id returns false.
            case 4:
                setToolbarModel((ToolbarModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setToolbarModel(ToolbarModel toolbarModel) {
        // Watching the model in slot 0 sends its change events to onFieldChange with localFieldId
        // 0.
        updateRegistration(0, toolbarModel);
        this.mToolbarModel = toolbarModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ToolbarModel getToolbarModel() {
        return mToolbarModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarModel((ToolbarModel) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarModel(ToolbarModel ToolbarModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the model dirty; any other field id returns false and asks for
            // no rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarModel toolbarModel = mToolbarModel;
        // After invalidateAll the flags are 0x4, and 0x4 & 0x5 is 4, so the toolbar gets the
        // model, or null if none was set. A toolbar-only change leaves 0x2, and 0x2 & 0x5 is 0, so
        // the model is not passed again.
        if ((dirtyFlags & 0x5L) != 0) {


            this.toolbar.setToolbarModel(toolbarModel);
        }
        // Runs the toolbar's pending bindings on every pass, whether or not it got the model.
        executeBindingsOn(toolbar);
    }

    public static ActivityCleanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCleanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCleanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_clean, root, attachToRoot, bindingComponent);
    }

    public static ActivityCleanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCleanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_clean, null, false), bindingComponent);
    }

    public static ActivityCleanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCleanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not the one this layout's root carries, such as a view from
        // a different layout.
        if (!"layout/activity_clean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCleanBinding(bindingComponent, view);
    }
}
