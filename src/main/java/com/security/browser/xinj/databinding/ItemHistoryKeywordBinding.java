/*
 * Shows one HistoryEntry in an item_history_keyword row: the entry's name goes into tvHistoryWord,
 * and rlHistoryRemove is exposed so the caller can handle the remove button. setItme stores the
 * entry, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the
 * lock and writes the name whenever bit 0x1 or 0x2 is set. The entry is not observed, so changes
 * made inside a HistoryEntry show only after setItme is called again or the binding is
 * invalidated.
 */
package com.security.browser.xinj.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.security.browser.xinj.BR;
import com.security.browser.xinj.R;
import com.security.browser.xinj.model.HistoryEntry;

/**
 * Binding for item_history_keyword: the name of one HistoryEntry (variable itme) and the remove button.
 */
public class ItemHistoryKeywordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the remove button is found by id, in slot 2; the text view gets slot 1 from its layout
    // tag.
    sViewsWithIds.put(R.id.rl_history_remove, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final RelativeLayout rlHistoryRemove;
  @NonNull
  public final TextView tvHistoryWord;
  // variables
  @Nullable
  private HistoryEntry mItme;

  public ItemHistoryKeywordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // No observed local fields: itme is a plain variable, so edits inside the entry do not start a
    // rebind by themselves.
    super(bindingComponent, root, 0);
    // Three slots: root 0, text 1, remove button 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlHistoryRemove = (RelativeLayout) bindings[2];
    this.tvHistoryWord = (TextView) bindings[1];
    // The text view's binding tag is cleared after mapping, and the remove button, found by id,
    // keeps its own tag.
    this.tvHistoryWord.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the rebind-all bit; 0x2 & 0x3 is nonzero, so the next pass writes the name even
      // before any setItme.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only the itme id is handled; any other id returns false and leaves the entry unchanged.
    if (BR.itme == variableId) {
      setItme((HistoryEntry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItme(@Nullable HistoryEntry Itme) {
    // The entry is kept by reference, so the next pass reads whatever name it holds at that time.
    this.mItme = Itme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that itme changed, then schedules executeBindings.
    notifyPropertyChanged(BR.itme);
    super.requestRebind();
  }
  @Nullable
  public HistoryEntry getItme() {
    return mItme;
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
    HistoryEntry itme = mItme;
    String itmeName = null;

    // Mask 0x3 covers both bits: after setItme the flags hold 0x1 and after invalidateAll 0x2, and
    // either one reaches the text.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null entry leaves itmeName null, and null is what goes to setText.
      if (itme != null) {
        // read itme.name
        itmeName = itme.getName();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1
      TextViewBindingAdapter.setText(this.tvHistoryWord, itmeName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Inflating through DataBindingUtil also sets up the binding for the layout id.
   */
  @NonNull
  public static ItemHistoryKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHistoryKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemHistoryKeywordBinding>inflate(inflater, R.layout.item_history_keyword, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemHistoryKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHistoryKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_history_keyword, null, false), bindingComponent);
  }
  @NonNull
  public static ItemHistoryKeywordBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHistoryKeywordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Only the root of this layout carries this tag; any other view, including one with a null
    // tag, throws a RuntimeException.
    if (!"layout/item_history_keyword_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHistoryKeywordBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): itme
      flag 1 (0x2L): null
  flag mapping end*/
}
