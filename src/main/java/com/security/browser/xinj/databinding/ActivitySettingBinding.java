/*
 * Binds the activity_setting layout: six rows and two text views become typed fields, and an
 * included toolbar layout is held as a child ToolbarBinding fed from this binding's ToolbarModel.
 * setToolbarModel, or setVariable with id 4, observes the model and marks bit 0x1, and
 * onFieldChange marks bit 0x1 for model changes and bit 0x2 for child changes. executeBindings
 * takes the flags under the lock, passes the model to the child when 0x1 or 0x4 is set, and always
 * runs the child's pending bindings. The constructor's invalidateAll sets 0x4, so the first pass
 * pushes the model even if none was set.
 */
package com.security.browser.xinj.databinding;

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

public class ActivitySettingBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The toolbar include is found inside slot 0 by its tag and stored in slot 7; the table size
    // of 10 equals the binding array length.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
      new String[] {"toolbar"},
      new int[] {7},
      new int[] {R.layout.toolbar});
    // Only the two text views are found by id, in slots 8 and 9; slots 0 to 6 are tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_engine, 8);
    sViewsWithIds.put(R.id.tv_ua, 9);
  }
  // views
  public final LinearLayout llSettingData;
  public final LinearLayout llSettingEngine;
  public final LinearLayout llSettingFeedback;
  public final LinearLayout llSettingPrivacy;
  public final LinearLayout llSettingUa;
  public final LinearLayout llSettingUpdata;
  private final LinearLayout mboundView0;
  public final ToolbarBinding toolbar;
  public final TextView tvEngine;
  public final TextView tvUa;
  // variables
  private ToolbarModel mToolbarModel;

  public ActivitySettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observed slots: 0 watches the toolbar model and 1 the toolbar binding, as onFieldChange
    // expects.
    super(bindingComponent, root, 2);
    // The array holds indices 0 to 9, and each cast below must agree with the slot numbers in the
    // two static tables.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.llSettingData = (LinearLayout) bindings[4];
    // Tagged views have their binding tag cleared once stored; a null slot here would throw on
    // setTag.
    this.llSettingData.setTag(null);
    this.llSettingEngine = (LinearLayout) bindings[1];
    this.llSettingEngine.setTag(null);
    this.llSettingFeedback = (LinearLayout) bindings[5];
    this.llSettingFeedback.setTag(null);
    this.llSettingPrivacy = (LinearLayout) bindings[3];
    this.llSettingPrivacy.setTag(null);
    this.llSettingUa = (LinearLayout) bindings[2];
    this.llSettingUa.setTag(null);
    this.llSettingUpdata = (LinearLayout) bindings[6];
    this.llSettingUpdata.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar = (ToolbarBinding) bindings[7];
    // Registers this binding as the toolbar binding's container, so the child's rebind requests
    // come back here and run through executeBindingsOn.
    setContainedBinding(this.toolbar);
    this.tvEngine = (TextView) bindings[8];
    this.tvUa = (TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones value from the field initializer with 0x4, which the 0x5 mask in
        // executeBindings treats as a reason to push the model.
        mDirtyFlags = 0x4L;
    }
    // Invalidating the child as well means its views are rebuilt on the same pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work held only by the child also reports true.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        // Any id other than 4 is refused with false.
        case 4 :
            setToolbarModel((ToolbarModel) variable);
            break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setToolbarModel(@Nullable ToolbarModel ToolbarModel) {
    // Switches the slot 0 observer to the new model; the old model, if any, no longer triggers
    // this binding, and null leaves nothing observed.
    updateRegistration(0, ToolbarModel);
    this.mToolbarModel = ToolbarModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
        case 0 :
            return onChangeToolbarModel((ToolbarModel) object, fieldId);
        case 1 :
            return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarModel(ToolbarModel ToolbarModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Field id 0 is the only change that counts; it sets bit 0x1 so the next pass re-pushes
          // the model, and other ids return false.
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
        synchronized(this) {
          // A child change sets 0x2, which 0x5 does not cover: 0x2 & 0x5 = 0 skips
          // setToolbarModel, while executeBindingsOn still runs the child.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToolbarModel toolbarModel = mToolbarModel;
    // For example, after setToolbarModel the flags hold 0x1 and 0x1 & 0x5 = 1, so the child
    // receives the model.
    if ((dirtyFlags & 0x5L) != 0) {
      toolbar.setToolbarModel(toolbarModel);
    }
    // Always runs, so the child catches up in the same pass as this binding.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    return (ActivitySettingBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and then binds through bind, keeping the tag check.
    return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the tag layout/activity_setting_0; otherwise this throws and no binding
    // is built.
    if (!"layout/activity_setting_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySettingBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): toolbarModel
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): null
    flag mapping end*/
}
