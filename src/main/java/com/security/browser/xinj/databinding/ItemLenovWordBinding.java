/*
 * Exposes the row LinearLayout llLenovClick and the TextView textLenovWord of one item_lenov_word
 * row as public fields, for callers to fill and wire for clicks themselves. No variables are
 * bound: setVariable refuses every id and executeBindings only clears the dirty bits. The
 * binding's real work therefore ends once the constructor has found the two views. The factories
 * reach the constructor through bind, which checks the root's layout tag first.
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

/**
 * Binding for item_lenov_word: one suggestion word and the row that takes the tap.
 */
public class ItemLenovWordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the text view is found by id, and it goes into slot 1. The root is slot 0 and is found
    // by its tag, so mapBindings is asked for two slots.
    sViewsWithIds.put(R.id.text_lenov_word, 1);
  }
  // views
  @NonNull
  public final LinearLayout llLenovClick;
  @NonNull
  public final TextView textLenovWord;

  public ItemLenovWordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.llLenovClick = (LinearLayout) bindings[0];
    // Only the root's tag is cleared. textLenovWord was found by id, not by a binding tag, so its
    // tag is left untouched.
    this.llLenovClick.setTag(null);
    this.textLenovWord = (TextView) bindings[1];
    // Stores this binding on the root so DataBindingUtil.getBinding can return it for that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag. Setting it makes hasPendingBindings true until the next
      // executeBindings.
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
    // Every id is refused, so setting any variable has no effect and returns false.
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
      // The flags are read and cleared, but no view is written because this layout binds no
      // expressions.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ItemLenovWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemLenovWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemLenovWordBinding>inflate(inflater, R.layout.item_lenov_word, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemLenovWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemLenovWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_lenov_word, null, false), bindingComponent);
  }
  @NonNull
  public static ItemLenovWordBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemLenovWordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A root from any other layout fails this tag check and throws a RuntimeException.
    if (!"layout/item_lenov_word_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemLenovWordBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
