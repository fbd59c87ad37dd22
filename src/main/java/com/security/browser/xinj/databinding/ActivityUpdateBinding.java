/*
 * Binds the activity_update layout, which includes the toolbar layout, and forwards a ToolbarModel
 * into the included ToolbarBinding. setToolbarModel registers the model in observed slot 0, sets
 * the model bit and requests a rebind, and later property changes of the model or the toolbar set
 * bits again through onFieldChange. executeBindings takes and clears the flags under the lock,
 * passes the model to the toolbar only when the model bit or the rebind-all bit is set, then
 * always runs the toolbar's own pending bindings. invalidateAll and hasPendingBindings also reach
 * into the toolbar, so the two act as one unit.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.ToolbarModel;

/**
 * Binding for activity_update: slot 0 root, 1 included toolbar, 2 the version text.
 */
public class ActivityUpdateBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots cover indices 0 to 2; the count passed to mapBindings must be the same.
        sIncludes = new IncludedLayouts(3);
        // The root in slot 0 includes one layout tagged toolbar, built from R.layout.toolbar into
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_update_version, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    public final TextView textUpdateVersion;
    /**
     * Child binding of the included layout; setContainedBinding in the constructor makes this
     * binding its container.
     */
    public final ToolbarBinding toolbar;
    private ToolbarModel mToolbarModel;
    /**
     * Dirty bits: 0x1 model changed, 0x2 included toolbar changed, 0x4 rebind all.
     */
    private long mDirtyFlags = -1;

    public ActivityUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: local id 0 is the ToolbarModel, 1 the included toolbar binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textUpdateVersion = (TextView) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers this binding as the container of the toolbar binding, so rebind requests of
        // the toolbar are routed through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the rebind-all bit, and 0x4 & 0x5 is nonzero, so the next executeBindings
            // hands the current model, even a null one, to the toolbar.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so its own views are fully rebound.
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
        // Work still pending in the included toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 4 is accepted; any other id returns false and changes nothing.
            case 4:
                setToolbarModel((ToolbarModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setToolbarModel(@Nullable ToolbarModel toolbarModel) {
        // Moves the slot-0 listener from the old model to this one, so onFieldChange only hears
        // about the current model; a null model just drops the listener.
        updateRegistration(0, toolbarModel);
        this.mToolbarModel = toolbarModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 4 changed, then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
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
            // Only fieldId 0 sets the model bit and returns true, which makes the base class
            // request a rebind; any other property id is ignored.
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
            // Bit 0x2 is not part of the 0x5 mask, so a toolbar change alone does not resend the
            // model; the toolbar still rebinds itself through executeBindingsOn on every pass.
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
        synchronized (this) {
            // Reading and clearing under one lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarModel toolbarModel = mToolbarModel;
        // 0x5 covers the model bit and the rebind-all bit.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setToolbarModel(toolbarModel);
        }
        // Runs the toolbar's pending bindings in this same pass, after its model may have just
        // been replaced.
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_update, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only views inflated from activity_update carry this tag; any other tag throws.
        if (!"layout/activity_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
