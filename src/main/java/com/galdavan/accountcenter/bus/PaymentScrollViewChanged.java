/*
 * Holds a scroll view and its new and previous scroll offsets. The no-argument constructor leaves
 * the view null and every offset at 0 until the setters fill them.
 */
package com.galdavan.accountcenter.bus;

import android.support.v4.widget.NestedScrollView;

public class PaymentScrollViewChanged {
    private NestedScrollView scrollView;
    private int x,y;
    private int oldx,oldy;

    public PaymentScrollViewChanged(){

    }
    /**
     * x and y are the current offsets, and oldx and oldy are the offsets before the change.
     */
    public PaymentScrollViewChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy){
        this.scrollView = scrollView;
        this.x = x;
        this.y = y;
        this.oldx = oldx;
        this.oldy = oldy;
    }

    public int getOldx() {
        return oldx;
    }

    public int getOldy() {
        return oldy;
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setOldx(int oldx) {
        this.oldx = oldx;
    }

    public void setOldy(int oldy) {
        this.oldy = oldy;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
