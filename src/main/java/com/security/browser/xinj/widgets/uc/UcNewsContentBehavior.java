package com.security.browser.xinj.widgets.uc;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The news part of the home page: laid out right under the header (UcNewsHeaderPagerBehavior) and
 * moved along with it, so it fills the screen once the header has slid away.
 */
public class UcNewsContentBehavior extends CoordinatorLayout.Behavior<View> {

    public UcNewsContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        ViewGroup.LayoutParams lp = dependency.getLayoutParams();
        return lp instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof UcNewsHeaderPagerBehavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        for (View header : parent.getDependencies(child)) {
            child.offsetTopAndBottom(header.getBottom() - child.getTop());
            child.setTranslationY(header.getTranslationY());
        }
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        child.setTranslationY(dependency.getTranslationY());
        return true;
    }
}
