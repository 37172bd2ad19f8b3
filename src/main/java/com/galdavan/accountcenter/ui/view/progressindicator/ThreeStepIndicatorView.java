/*
 * Three-step variant of BaseStepIndicatorView that passes its step count to StepLayout. The last
 * breakpoint is exactly 1.0, and the middle circle sits halfway between the outer two at first +
 * span / 2.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A 3-step indicator: 3 numbered circles spread evenly over the indicator width.
 */
public class ThreeStepIndicatorView extends BaseStepIndicatorView {

    private static final int STEPS = 3;

    public ThreeStepIndicatorView(Context context) {
        super(context);
    }

    public ThreeStepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeStepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getNumberOfSteps() {
        return STEPS;
    }

    @Override
    protected void defineBreakpoints() {
        breakpoints = StepLayout.breakpoints(STEPS);
    }

    @Override
    protected void defineCirclePositions() {
        // screenCenter must be set before this runs, because the positions are offset from it and
        // are not recomputed if it changes later.
        circlePositions = StepLayout.circlePositions(STEPS, screenCenter);
    }
}
