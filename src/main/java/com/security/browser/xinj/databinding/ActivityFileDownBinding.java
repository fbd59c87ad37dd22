/*
 * Wraps the inflated activity_file_down layout, exposing its views as public fields and forwarding
 * a ToolbarModel into the included toolbar layout's own binding. Callers get an instance through
 * inflate or bind, then call setToolbarModel (or setVariable with id 4). That records a dirty bit
 * and requests a rebind, after which executeBindings pushes the model to the toolbar and runs the
 * toolbar's pending bindings. mDirtyFlags is the state shared by the setters, the change callbacks
 * and the binding pass, and every access to it is synchronized on this.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.ToolbarModel;

public class ActivityFileDownBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout linearFileDownView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 1 means the toolbar model was set or changed, 2 means the included toolbar
     * binding reported a change, and 4 means everything must be rebound.
     */
    private long mDirtyFlags;
    private ToolbarModel mToolbarModel;
    public final RecyclerView recyclerDownApp;
    public final RelativeLayout rlFileDownNull;
    public final RecyclerView rvDown;
    public final TextView textFileChangeAppInfo;
    public final ToolbarBinding toolbar;

    static {
        // Seven binding slots; the toolbar layout is included into the root (slot 0), and its
        // binding object lands in slot 2, which the constructor casts to ToolbarBinding.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        // Views found by id go to slots 3 through 6; slot 1 has no id entry here, so mapBindings
        // fills it from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_down, 3);
        sViewsWithIds.put(R.id.rl_file_down_null, 4);
        sViewsWithIds.put(R.id.text_file_change_app_info, 5);
        sViewsWithIds.put(R.id.recycler_down_app, 6);
    }

    @Nullable
    public ToolbarModel getToolbarModel() {
        return this.mToolbarModel;
    }

    public void setToolbarModel(@Nullable ToolbarModel toolbarModel) {
        // Registering under local field 0 routes later property changes of this model into
        // onFieldChange case 0; the flag is set under the lock before the rebind is requested, so
        // the scheduled pass sees it.
        updateRegistration(0, toolbarModel);
        this.mToolbarModel = toolbarModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ActivityFileDownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: 0 for the toolbar model and 1 for the
        // toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Starting with all bits set marks everything dirty; the invalidateAll call at the end
        // then replaces this with bit 4.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.linearFileDownView = (LinearLayout) bindings[1];
        // The tags used to locate these views are cleared once mapping is done.
        this.linearFileDownView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerDownApp = (RecyclerView) bindings[6];
        this.rlFileDownNull = (RelativeLayout) bindings[4];
        this.rvDown = (RecyclerView) bindings[3];
        this.textFileChangeAppInfo = (TextView) bindings[5];
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR leaves only the all-inclusive bit 4; the toolbar is
            // invalidated too because its views are rebound by its own binding.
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
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the binding
        // unchanged.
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
            // Field id 0 is the only property change acted on; it sets the same bit as
            // setToolbarModel, so the next pass hands the model over again.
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
                    // Bit 2 is outside the mask 5 used in executeBindings, so on its own it does
                    // not resend the model; the toolbar's own pass still runs.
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
            // Reading and clearing the flags in one locked block means a change arriving during
            // the pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolbarModel toolbarModel = this.mToolbarModel;
        // Mask 5 covers bit 1 and bit 4; for example, flags 4 after construction give 4 & 5 = 4,
        // so the model, possibly null, is handed to the toolbar.
        if ((dirtyFlags & 5) != 0) {
            this.toolbar.setToolbarModel(toolbarModel);
        }
        // Runs unconditionally, so the toolbar flushes its pending work in the same pass.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityFileDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil performs the inflation and creates the binding.
        return (ActivityFileDownBinding) DataBindingUtil.inflate(inflater, R.layout.activity_file_down, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFileDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_file_down, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFileDownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileDownBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including none, throws
        // RuntimeException instead of returning a binding for the wrong layout.
        if ("layout/activity_file_down_0".equals(view.getTag())) {
            return new ActivityFileDownBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
