/*
 * Holds the three views of one home banner row and pushes an IconInfo into them. setItem stores
 * the item and sets dirty bit 0x1, invalidateAll sets bit 0x2, and either one asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock, reads name and
 * pathMD5 from the item, and hands the icon view to HomeBannerIconAdapter.loadImageFromFile and
 * the text view to TextViewBindingAdapter.setText. Every inflate and bind variant ends in the
 * constructor, which accepts only a root tagged for item_home_banner.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.browser.xinj.BR;
import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.HomeBannerIconAdapter;
import com.security.browser.xinj.model.IconInfo;

/**
 * Binding for item_home_banner: the icon (app:pathMD5 = item.pathMD5) and the name of one IconInfo.
 */
public class ItemHomeBannerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no views with ids are mapped, so mapBindings finds all three views
    // through their binding tags alone.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  // variables
  @Nullable
  private IconInfo mItem;

  public ItemHomeBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills three slots: 0 is the root LinearLayout, 1 the ImageView and 2 the
    // TextView. Each tag is cleared once its view has been found.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from the
    // view later.
    setRootTag(root);
    // Marks everything dirty so that the first pass writes both views, even before any item is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing is harmless here, because the 0x3 mask in executeBindings
      // covers both bits. A full invalidation therefore rewrites both views even if setItem was
      // never called.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the all-ones starting value, means a rebind is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted, and any other id returns false. A value that isn't an IconInfo
    // throws ClassCastException.
    if (BR.item == variableId) {
      setItem((IconInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable IconInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it now, so several setItem calls
    // before the next pass update the views only once.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Nullable
  public IconInfo getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed in one locked step. A setItem that arrives during the pass
    // sets a fresh bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IconInfo item = mItem;
    String itemName = null;
    String itemPathMD5 = null;

    // With mask 0x3, either an item change (0x1) or a full invalidation (0x2) refreshes both
    // views. For example, 0x2 & 0x3 = 0x2, which is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item clears the name and the icon.
      if (item != null) {
        // read item.name
        itemName = item.name;
        // read item.pathMD5
        itemPathMD5 = item.pathMD5;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1
      HomeBannerIconAdapter.loadImageFromFile(this.mboundView1, itemPathMD5);
      // Both views are written in the same pass, so after a rebind the name and the icon come from
      // the same item.
      TextViewBindingAdapter.setText(this.mboundView2, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The variants without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ItemHomeBannerBinding>inflate(inflater, R.layout.item_home_banner, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params apply, then goes through bind for the
    // tag check.
    return bind(inflater.inflate(R.layout.item_home_banner, null, false), bindingComponent);
  }
  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry the tag layout/item_home_banner_0. A view from another layout is refused
    // with a RuntimeException instead of being cast into the wrong fields.
    if (!"layout/item_home_banner_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHomeBannerBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
