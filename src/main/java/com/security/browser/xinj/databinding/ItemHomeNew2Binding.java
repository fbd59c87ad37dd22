/*
 * Binds the item_home_new2 layout (a title, three images and two texts) to six string variables.
 * Setters store the value, set one bit in mDirtyFlags and request a rebind. executeBindings swaps
 * the flags for zero under the lock and updates only views whose own bit, or the all-views bit 64,
 * is set. url1, url2 and url3 go through HomeNewAdapter's image loader to image views A, B and C;
 * title goes to the title text, source to the tag text and format to the time text.
 */
package com.security.browser.xinj.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.HomeNewAdapter;

public class ItemHomeNew2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ImageViewA;
    public final ImageView ImageViewB;
    public final ImageView ImageViewC;
    public final LinearLayout LinearLayoutItem;
    public final TextView TextViewTag;
    public final TextView TextViewTime;
    public final TextView TextViewTitle;
    private String mFormat;
    private String mSource;
    private String mTitle;
    private String mUrl1;
    private String mUrl2;
    private String mUrl3;
    /**
     * Bits: 1 format, 2 url1, 4 url3, 8 title, 0x10 url2, 0x20 source, 0x40 refresh all. The url
     * bits do not follow the url numbering: url3 owns 4 and url2 owns 0x10.
     */
    private long mDirtyFlags;

    public ItemHomeNew2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor overwrites this with 64, so the first pass
        // draws every view.
        mDirtyFlags = -1L;
        // 7 slots: 0 root layout, 1 title text, 2 to 4 images A to C, 5 tag text, 6 time text.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ImageViewA = (ImageView) bindings[2];
        ImageViewA.setTag(null);
        ImageViewB = (ImageView) bindings[3];
        ImageViewB.setTag(null);
        ImageViewC = (ImageView) bindings[4];
        ImageViewC.setTag(null);
        LinearLayoutItem = (LinearLayout) bindings[0];
        LinearLayoutItem.setTag(null);
        TextViewTag = (TextView) bindings[5];
        TextViewTag.setTag(null);
        TextViewTime = (TextView) bindings[6];
        TextViewTime.setTag(null);
        TextViewTitle = (TextView) bindings[1];
        TextViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, which every mask tested in executeBindings contains, so all six views
            // are refreshed.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        case 1:
            setFormat((String) variable);
            break;
        case 8:
            setUrl1((String) variable);
            break;
        case 9:
            setUrl2((String) variable);
            break;
        case 10:
            setUrl3((String) variable);
            break;
        case 5:
            setTitle((String) variable);
            break;
        case 4:
            setSource((String) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setFormat(String Format) {
        this.mFormat = Format;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public String getFormat() {
        return mFormat;
    }

    public void setUrl1(String Url1) {
        this.mUrl1 = Url1;
        // Each setter ORs in its own bit, so pending changes from other setters survive until the
        // next executeBindings.
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public String getUrl1() {
        return mUrl1;
    }

    public void setUrl3(String Url3) {
        this.mUrl3 = Url3;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public String getUrl3() {
        return mUrl3;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setUrl2(String Url2) {
        this.mUrl2 = Url2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public String getUrl2() {
        return mUrl2;
    }

    public void setSource(String Source) {
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public String getSource() {
        return mSource;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked block means a setter that runs during the
        // view updates keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String format = mFormat;
        String url1 = mUrl1;
        String url3 = mUrl3;
        String title = mTitle;
        String url2 = mUrl2;
        String source = mSource;
        String stringValue0 = null;
        String stringValue1 = null;
        String stringValue2 = null;
        // Example: setUrl2 then setSource before a pass gives flags 0x10|0x20 = 0x30. Only the
        // 0x50 and 0x60 tests pass, so image B and the tag text are updated and the other four
        // views keep their content.
        if ((dirtyFlags & 0x42L) != 0) {
            stringValue0 = url1;
            HomeNewAdapter.loadImageViewToHomeNewAdpter(this.ImageViewA, stringValue0);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            stringValue1 = url2;
            HomeNewAdapter.loadImageViewToHomeNewAdpter(this.ImageViewB, stringValue1);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            stringValue2 = url3;
            HomeNewAdapter.loadImageViewToHomeNewAdpter(this.ImageViewC, stringValue2);
        }
        // Unlike ItemHomeNew1Binding, source fills the tag text here and format fills the time
        // text.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewTag, source);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewTime, format);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.TextViewTitle, title);
        }
    }

    public static ItemHomeNew2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the item_home_new2 layout, attaching it to root when attachToRoot
     * is true, and returns its binding.
     */
    public static ItemHomeNew2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeNew2Binding>inflate(inflater, R.layout.item_home_new2, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeNew2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then bind checks the root tag before building the binding.
     */
    public static ItemHomeNew2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_new2, null, false), bindingComponent);
    }

    public static ItemHomeNew2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeNew2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/item_home_new2_0; any other tag, null included, throws
        // RuntimeException.
        if (!"layout/item_home_new2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeNew2Binding(bindingComponent, view);
    }
}
