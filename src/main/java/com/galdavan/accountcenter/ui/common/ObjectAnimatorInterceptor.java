package com.galdavan.accountcenter.ui.common;

import android.view.View;

/**
 * Moves a view to a new position (pixels) over a duration (milliseconds); screens supply how.
 */
public interface ObjectAnimatorInterceptor {
    void animateView(int newPosition, View viewToAnimate, int duration);
}
