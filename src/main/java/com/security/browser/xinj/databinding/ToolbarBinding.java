/*
 * Binds a ToolbarModel to the layout's Toolbar so that the toolbar title follows the model's
 * title. Setting the model, or a change notice from it, sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object's lock, and if any of
 * the three tracked bits is set it copies the model's title into the Toolbar. The static inflate
 * and bind methods build the object from R.layout.toolbar, or from an inflated view whose tag must
 * match that layout.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.security.browser.xinj.R;

public class ToolbarBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.security.browser.xinj.model.ToolbarModel mToolbarModel;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with the single bit 0x4, not ORed with it, and the mapping
            // below reserves that bit for a full invalidate; executeBindings treats it like the
            // other bits in 0x7 and reads the title again.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the only one this layout handles; any other id returns false, so
            // the caller can tell that the variable was not taken.
            case 4 :
                setToolbarModel((com.security.browser.xinj.model.ToolbarModel) variable);
                return true;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }


    public void setToolbarModel(com.security.browser.xinj.model.ToolbarModel ToolbarModel) {
        // Puts the new model in listener slot 0 in place of any previous one, so its property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ToolbarModel);
        this.mToolbarModel = ToolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.security.browser.xinj.model.ToolbarModel getToolbarModel() {
        return mToolbarModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((com.security.browser.xinj.model.ToolbarModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model dirty and field id 3 sets the title bit; any other id
     * returns false, so no rebind is requested for properties this layout does not show.
     */
    private boolean onChangeToolbarModel(com.security.browser.xinj.model.ToolbarModel ToolbarModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets new bits that stay for the next pass instead of being wiped unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.security.browser.xinj.model.ToolbarModel toolbarModel = mToolbarModel;
        java.lang.String toolbarModelTitle = null;

        // Any of the three bits leads to a fresh read of the title; for example, setToolbarModel
        // sets 0x1, and 0x1 & 0x7 is nonzero, so getTitle is called and the Toolbar is updated.
        if ((dirtyFlags & 0x7L) != 0) {



                if (toolbarModel != null) {
                    // read toolbarModel.title
                    toolbarModelTitle = toolbarModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setTitle(toolbarModelTitle);
        }
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ToolbarBinding>inflate(inflater, R.layout.toolbar, root, attachToRoot,
                bindingComponent);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.toolbar, null, false), bindingComponent);
    }

    public static ToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view that carries the layout tag for R.layout.toolbar is accepted; any other
        // view, including one with no tag, throws a RuntimeException that names the tag it found.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): toolbarModel.title
        flag 2 (0x4L): null
    flag mapping end*/
}
