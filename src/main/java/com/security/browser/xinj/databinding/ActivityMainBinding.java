/*
 * Wraps an inflated activity_main view tree so callers reach its views through typed final fields
 * instead of repeated lookups. The static factories either inflate the layout or take an existing
 * root, and every path that builds a binding from a bare view checks the root's layout tag in bind
 * before the constructor runs. The constructor has mapBindings fill one array with each located
 * view, copies every slot into its field, then marks the binding dirty. The layout declares no
 * variables, so setVariable and onFieldChange refuse everything, and a binding pass only consumes
 * the dirty flag.
 */
package com.security.browser.xinj.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.security.browser.xinj.R;

public class ActivityMainBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts are bound here, so mapBindings receives null for them.
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings; slots 3 to 23 come from
    // this table, while slots 0 to 2 have no entry and are found through their binding tags, so
    // these numbers must stay in step with the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_main_center, 3);
    sViewsWithIds.put(R.id.ll_main_title_bar, 4);
    sViewsWithIds.put(R.id.im_main_picture, 5);
    sViewsWithIds.put(R.id.fl_main_title, 6);
    sViewsWithIds.put(R.id.tv_man_url, 7);
    sViewsWithIds.put(R.id.fl_top_refresh, 8);
    sViewsWithIds.put(R.id.iv_main_refresh, 9);
    sViewsWithIds.put(R.id.pb_main_progress, 10);
    sViewsWithIds.put(R.id.fl_main_content, 11);
    sViewsWithIds.put(R.id.ll_main_bottom, 12);
    sViewsWithIds.put(R.id.ib_main_back, 13);
    sViewsWithIds.put(R.id.ib_main_next, 14);
    sViewsWithIds.put(R.id.ib_main_home, 15);
    sViewsWithIds.put(R.id.ib_main_page, 16);
    sViewsWithIds.put(R.id.tv_main_page, 17);
    sViewsWithIds.put(R.id.ib_main_menu, 18);
    sViewsWithIds.put(R.id.ll_main_window, 19);
    sViewsWithIds.put(R.id.card_viewPager, 20);
    sViewsWithIds.put(R.id.ll_main_delete_all, 21);
    sViewsWithIds.put(R.id.ll_main_new_tab, 22);
    sViewsWithIds.put(R.id.ll_main_back, 23);
  }
  // views
  public final ViewPager cardViewPager;
  public final FrameLayout flMainContent;
  public final FrameLayout flMainTitle;
  public final FrameLayout flTopRefresh;
  public final ImageButton ibMainBack;
  public final ImageButton ibMainHome;
  public final ImageButton ibMainMenu;
  public final ImageButton ibMainNext;
  public final ImageButton ibMainPage;
  public final ImageView imMainPicture;
  public final ImageView ivMainRefresh;
  public final LinearLayout llMainBack;
  public final LinearLayout llMainBottom;
  public final LinearLayout llMainCenter;
  public final LinearLayout llMainDeleteAll;
  public final LinearLayout llMainNavigation;
  public final LinearLayout llMainNewTab;
  public final LinearLayout llMainTitleBar;
  public final LinearLayout llMainWindow;
  private final FrameLayout mboundView0;
  private final LinearLayout mboundView1;
  public final ProgressBar pbMainProgress;
  public final TextView tvMainPage;
  public final TextView tvManUrl;

  public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count 24 sizes the array to one slot per index 0 to 23; a slot whose view is not found
    // stays null, and the cast then stores null in that field.
    final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
    this.cardViewPager = (ViewPager) bindings[20];
    this.flMainContent = (FrameLayout) bindings[11];
    this.flMainTitle = (FrameLayout) bindings[6];
    this.flTopRefresh = (FrameLayout) bindings[8];
    this.ibMainBack = (ImageButton) bindings[13];
    this.ibMainHome = (ImageButton) bindings[15];
    this.ibMainMenu = (ImageButton) bindings[18];
    this.ibMainNext = (ImageButton) bindings[14];
    this.ibMainPage = (ImageButton) bindings[16];
    this.imMainPicture = (ImageView) bindings[5];
    this.ivMainRefresh = (ImageView) bindings[9];
    this.llMainBack = (LinearLayout) bindings[23];
    this.llMainBottom = (LinearLayout) bindings[12];
    this.llMainCenter = (LinearLayout) bindings[3];
    this.llMainDeleteAll = (LinearLayout) bindings[21];
    this.llMainNavigation = (LinearLayout) bindings[2];
    // Slots 0 to 2 were found by tag rather than by id, and each such tag is cleared once the view
    // is stored.
    this.llMainNavigation.setTag(null);
    this.llMainNewTab = (LinearLayout) bindings[22];
    this.llMainTitleBar = (LinearLayout) bindings[4];
    this.llMainWindow = (LinearLayout) bindings[19];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.pbMainProgress = (ProgressBar) bindings[10];
    this.tvMainPage = (TextView) bindings[17];
    this.tvManUrl = (TextView) bindings[7];
    // Stores this binding on the root view, which is how a later lookup of the binding from that
    // view finds it.
    setRootTag(root);
    // The field initializer has already set every flag bit before this body runs; invalidateAll
    // narrows that to 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only read or written under the lock on this binding, so a flag set here
    // cannot be lost against executeBindings clearing it.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a pass is still owed; once executeBindings zeroes the flags this
      // returns false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so every id is rejected and false tells the caller nothing was
    // stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call passed zero observed fields, so no change can arrive for this binding to
    // handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock is the whole pass for this layout, which is what
    // lets hasPendingBindings turn false after a rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil, as every overload without
    // a component argument does.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates activity_main, attaching it to root only when attachToRoot is true,
    // and creates the binding; the cast holds as long as that layout maps to this class.
    return (ActivityMainBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the layout.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent, so parent layout parameters are not applied, and then goes through
    // bind so the root tag is still checked.
    return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
    // Only a view tagged layout/activity_main_0 passes; any other tag, or none, throws before the
    // constructor could cast views to the wrong types.
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
