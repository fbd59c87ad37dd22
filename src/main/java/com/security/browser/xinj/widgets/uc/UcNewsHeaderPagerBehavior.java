/*
 * Runs the home page header as a CoordinatorLayout behavior. Vertical nested scrolls from the news
 * list first move the header's translationY between 0 (open) and minus its height (closed),
 * consuming that part of the drag so the list scrolls only the rest. A drag released part way is
 * animated to the nearer end, and openPager() animates it open. The closed flag is the state
 * everything shares: it is set when the header reaches either end or starts to settle, and the
 * listener hears each change once.
 */
package com.security.browser.xinj.widgets.uc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's header (search box, icon grid, site links). While the news list below scrolls up
 * the header slides up and away (translationY from 0 to -height: the pager "closes"); when the list
 * is back at its top a downward drag brings it back. A drag released half way settles closed or
 * open, and openPager() brings it back at once. UcNewsContentBehavior keeps the news under it.
 */
public class UcNewsHeaderPagerBehavior extends CoordinatorLayout.Behavior<View> {

    private static final int DURATION = 300;

    /**
     * Remembered on layout or at the start of a nested scroll; until either has run, openPager()
     * changes only the flag.
     */
    private View mChild;
    private boolean mClosed;
    private OnPagerStateListener mPagerStateListener;

    public UcNewsHeaderPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerStateListener(OnPagerStateListener pagerStateListener) {
        mPagerStateListener = pagerStateListener;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void openPager() {
        settle(false);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        mChild = child;
        parent.onLayoutChild(child, layoutDirection);
        // 关闭状态下高度变化时仍然完全隐藏
        if (mClosed) {
            child.setTranslationY(-child.getHeight());
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        mChild = child;
        // Returning false for a horizontal scroll means no pre-scroll or stop calls reach this
        // behavior for it.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        float translationY = child.getTranslationY();
        float newTranslationY;
        // With height 300 and translationY -100: dy 50 gives -150 and consumes 50; dy 250 is
        // capped at -300, consumes only 200 and closes. With dy -80 at -300 and the list at its
        // top, the result is -220 and -80 is consumed.
        if (dy > 0) {
            // 列表上滑: 头部先收起
            newTranslationY = Math.max(-child.getHeight(), translationY - dy);
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // 列表已在顶部: 头部跟着下拉出来
            newTranslationY = Math.min(0, translationY - dy);
        } else {
            return;
        }
        if (newTranslationY != translationY) {
            // Stops a running settle animation, which would otherwise overwrite the position the
            // drag sets.
            child.animate().cancel();
            child.setTranslationY(newTranslationY);
            consumed[1] = (int) (translationY - newTranslationY);
            if (newTranslationY == -child.getHeight()) {
                setClosed(true);
            } else if (newTranslationY == 0) {
                setClosed(false);
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int type) {
        float translationY = child.getTranslationY();
        // Only a partly shown header settles; at height 300, -200 is past half (-150) and closes,
        // while -100 opens.
        if (translationY < 0 && translationY > -child.getHeight()) {
            settle(translationY < -child.getHeight() / 2f);
        }
    }

    private void settle(boolean close) {
        if (mChild != null) {
            mChild.animate().cancel();
            mChild.animate().translationY(close ? -mChild.getHeight() : 0).setDuration(DURATION).start();
        }
        // The flag and the listener change at once, before the animation ends.
        setClosed(close);
    }

    private void setClosed(boolean closed) {
        if (mClosed == closed) {
            return;
        }
        mClosed = closed;
        if (mPagerStateListener != null) {
            if (closed) {
                mPagerStateListener.onPagerClosed();
            } else {
                mPagerStateListener.onPagerOpened();
            }
        }
    }

    public interface OnPagerStateListener {
        void onPagerClosed();

        void onPagerOpened();
    }
}
