/*
 * ViewPager whose swiping can be switched on and off through setSwipeEnabled, enabled by default.
 * When disabled, both touch methods return false without calling super, so dragging never changes
 * the page.
 */
package com.galdavan.accountcenter.ui.mvc;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MVCViewPager extends ViewPager {

    private boolean isSwipeEnabled = true;

    public MVCViewPager(Context context) {
        super(context);
    }

    public MVCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwipeEnabled() {
        return isSwipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super means the pager never takes the gesture from its
        // children.
        return isSwipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the pager does not consume the touch itself.
        return isSwipeEnabled ? super.onTouchEvent(event) : false;
    }

    public void setSwipeEnabled(boolean isSwipeEnabled) {
        this.isSwipeEnabled = isSwipeEnabled;
    }
}
