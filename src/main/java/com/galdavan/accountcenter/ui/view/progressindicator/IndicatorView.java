package com.galdavan.accountcenter.ui.view.progressindicator;

import android.graphics.Canvas;

/**
 * A view drawn frame by frame by ProgressIndicatorThread.
 */
public interface IndicatorView {

    /**
     * Draws one frame; returns the values for the next easing step, or null when at rest.
     */
    AnimationValues doDraw(Canvas canvas, double easing);
}
