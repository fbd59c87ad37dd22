/*
 * Binds the activity_privacy layout: its rows, switches and engine text become typed fields, and
 * an included toolbar layout gets its own child binding that receives this binding's ToolbarModel.
 * Setting the model, through setToolbarModel or setVariable with id 4, observes it and sets a
 * dirty bit, and a change reported by the model or by the child binding also sets a bit through
 * onFieldChange. A later executeBindings takes the flags, pushes the model into the child when bit
 * 0x1 or 0x4 is set, and then runs the child's own pending work. The constructor ends with
 * invalidateAll, which forces that first push.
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
import android.widget.Switch;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.model.ToolbarModel;

public class ActivityPrivacyBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include sits inside slot 0, is found by the tag toolbar, inflates R.layout.toolbar and
    // lands in slot 7 as a ToolbarBinding; the table is sized 15 to match the binding array.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
      new String[] {"toolbar"},
      new int[] {7},
      new int[] {R.layout.toolbar});
    // These ids fill slots 8 to 14; slots 1 to 6 are the tagged rows and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.switch_password, 8);
    sViewsWithIds.put(R.id.switch_from, 9);
    sViewsWithIds.put(R.id.switch_cookies, 10);
    sViewsWithIds.put(R.id.switch_location, 11);
    sViewsWithIds.put(R.id.sewitch_security, 12);
    sViewsWithIds.put(R.id.tv_engine, 13);
    sViewsWithIds.put(R.id.switch_detection, 14);
  }
  // views
  public final LinearLayout llPrivacyCookies;
  public final LinearLayout llPrivacyDetection;
  public final LinearLayout llPrivacyFrom;
  public final LinearLayout llPrivacyLocation;
  public final LinearLayout llPrivacyPassword;
  public final LinearLayout llPrivacySecurity;
  private final LinearLayout mboundView0;
  public final Switch sewitchSecurity;
  public final Switch switchCookies;
  public final Switch switchDetection;
  public final Switch switchFrom;
  public final Switch switchLocation;
  public final Switch switchPassword;
  public final ToolbarBinding toolbar;
  public final TextView tvEngine;
  // variables
  private ToolbarModel mToolbarModel;

  public ActivityPrivacyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 reserves two observed slots, 0 for the toolbar model and 1 for the toolbar binding,
    // matching the two cases in onFieldChange.
    super(bindingComponent, root, 2);
    // Fifteen slots cover indices 0 to 14; a view not found leaves its slot null, and calling
    // setTag on such a null slot would throw.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.llPrivacyCookies = (LinearLayout) bindings[3];
    this.llPrivacyCookies.setTag(null);
    this.llPrivacyDetection = (LinearLayout) bindings[6];
    this.llPrivacyDetection.setTag(null);
    this.llPrivacyFrom = (LinearLayout) bindings[2];
    this.llPrivacyFrom.setTag(null);
    this.llPrivacyLocation = (LinearLayout) bindings[4];
    this.llPrivacyLocation.setTag(null);
    this.llPrivacyPassword = (LinearLayout) bindings[1];
    this.llPrivacyPassword.setTag(null);
    this.llPrivacySecurity = (LinearLayout) bindings[5];
    this.llPrivacySecurity.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sewitchSecurity = (Switch) bindings[12];
    this.switchCookies = (Switch) bindings[10];
    this.switchDetection = (Switch) bindings[14];
    this.switchFrom = (Switch) bindings[9];
    this.switchLocation = (Switch) bindings[11];
    this.switchPassword = (Switch) bindings[8];
    this.toolbar = (ToolbarBinding) bindings[7];
    // Makes this binding the container of the toolbar binding, so a rebind request from the child
    // is forwarded here and the child is then run from executeBindingsOn.
    setContainedBinding(this.toolbar);
    this.tvEngine = (TextView) bindings[13];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With bit 0x4 set, 0x4 & 0x5 is nonzero, so the next pass hands the current model to the
        // child even if setToolbarModel was never called, in which case it passes null.
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so its own views refresh on the same pass.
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
    // Work pending only in the child still counts, because that work is run from this binding's
    // executeBindings.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        // Id 4 is the only variable this layout accepts; any other id returns false and stores
        // nothing.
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
    // Moves the observer in slot 0 from any previous model to this one, so changes in the old
    // model stop marking this binding dirty; passing null only removes the observer.
    updateRegistration(0, ToolbarModel);
    this.mToolbarModel = ToolbarModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's own property listeners that id 4 changed, the same id setVariable uses.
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
      // Only field id 0 marks the binding dirty and returns true, and a true return is what asks
      // the library to schedule a rebind; any other property id returns false and changes nothing.
      case 0: {
        synchronized(this) {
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
          // Bit 0x2 lies outside the 0x5 mask tested in executeBindings: flags of 0x2 alone give
          // 0x2 & 0x5 = 0, so the model is not pushed again, though the child's pending work still
          // runs.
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
    // Mask 0x5 joins bit 0x1 (model set or changed) with bit 0x4 (full invalidate); right after
    // the constructor the flags are 0x4, and 0x4 & 0x5 = 4, so the model is pushed.
    if ((dirtyFlags & 0x5L) != 0) {
      toolbar.setToolbarModel(toolbarModel);
    }
    // Runs unconditionally, so the child's pending bindings execute in this same pass whatever
    // bits were set.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates activity_privacy, attaching it to root only when attachToRoot is
    // true, and creates the binding for it.
    return (ActivityPrivacyBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_privacy, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and then goes through bind, so the root tag is still checked.
    return bind(inflater.inflate(R.layout.activity_privacy, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // Only a view tagged layout/activity_privacy_0 passes; any other tag, or none, throws before
    // any cast is attempted.
    if (!"layout/activity_privacy_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPrivacyBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): toolbarModel
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): null
    flag mapping end*/
}
