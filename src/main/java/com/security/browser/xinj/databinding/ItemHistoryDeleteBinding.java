/*
 * Binds the item_history_delete layout, whose only mapped view is its RelativeLayout root, exposed
 * as rlTiemAll. bind checks the layout tag and builds the binding, and the inflate overloads end
 * in DataBindingUtil or in bind. There are no variables and no views found by id, so a rebind just
 * clears the dirty flag that the field initializer and invalidateAll set.
 */
package com.security.browser.xinj.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.security.browser.xinj.R;

/**
 * Binding for item_history_delete: the header row of the keyword history that clears it.
 */
public class ItemHistoryDeleteBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id, so mapBindings only places the root.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final RelativeLayout rlTiemAll;

  public ItemHistoryDeleteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 observed local fields, since nothing in this row is observed.
    super(bindingComponent, root, 0);
    // One slot is enough because the root in slot 0 is the only view mapped.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.rlTiemAll = (RelativeLayout) bindings[0];
    // Clears the binding tag on the root before setRootTag stores this binding on it.
    this.rlTiemAll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks a rebind pending and schedules it, though the rebind has nothing to apply.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ItemHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil creates the binding for this layout id and returns it typed as this class.
    return android.databinding.DataBindingUtil.<ItemHistoryDeleteBinding>inflate(inflater, R.layout.item_history_delete, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_history_delete, null, false), bindingComponent);
  }
  @NonNull
  public static ItemHistoryDeleteBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHistoryDeleteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Views with any other tag, including null, are rejected with a RuntimeException.
    if (!"layout/item_history_delete_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHistoryDeleteBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
