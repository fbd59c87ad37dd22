/*
 * Connects the activity_feedback layout to code. It exposes the title and content EditTexts, the
 * submit button, the root LinearLayout and an included toolbar binding, and hands a ToolbarModel
 * on to that toolbar. Dirty flags mark pending work: setToolbarModel and model changes set 0x1,
 * toolbar changes set 0x2 and invalidateAll sets 0x4. executeBindings forwards the model only when
 * 0x1 or 0x4 is set.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.ToolbarModel;

public class ActivityFeedbackBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots for view indices 0 to 4. The root at 0 includes the toolbar layout, which is
        // bound in slot 1, and the three ids below fill slots 2 to 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_feedback_title, 2);
        sViewsWithIds.put(R.id.et_feedback_content, 3);
        sViewsWithIds.put(R.id.btn_feedback_submit, 4);
    }

    public final Button btnFeedbackSubmit;
    public final EditText etFeedbackContent;
    public final EditText etFeedbackTitle;
    private final LinearLayout mboundView0;
    public final ToolbarBinding toolbar;
    private ToolbarModel mToolbarModel;
    /**
     * All bits start set; the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is the ToolbarModel and 1 is the included toolbar binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnFeedbackSubmit = (Button) bindings[4];
        this.etFeedbackContent = (EditText) bindings[3];
        this.etFeedbackTitle = (EditText) bindings[2];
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
        // Also invalidates the included toolbar, so its views are bound again too.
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
        // A pending toolbar makes this binding report pending work as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 4 selects toolbarModel, matching the id notifyPropertyChanged gets in
            // setToolbarModel. Other ids return false, so the caller knows nothing was set.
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
        // Registers the model in local slot 0, so its changes reach onFieldChange.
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
            // Only fieldId 0 sets 0x1; other field ids are ignored and return false.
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
            // A change in the toolbar sets 0x2, which the 0x5 test in executeBindings does not
            // match. The model is therefore not reassigned, but executeBindingsOn still refreshes
            // the toolbar.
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
        // Takes and zeroes the flags under the lock, so updates made while binding wait for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarModel toolbarModel = mToolbarModel;
        // With flags 0x1 from setToolbarModel, 0x1 & 0x5 is 1, so the new model reaches the
        // toolbar.
        if ((dirtyFlags & 0x5L) != 0) {


            this.toolbar.setToolbarModel(toolbarModel);
        }
        executeBindingsOn(toolbar);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    public static ActivityFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view's tag is not this layout's root tag, so only a view inflated from
        // activity_feedback can be bound.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
