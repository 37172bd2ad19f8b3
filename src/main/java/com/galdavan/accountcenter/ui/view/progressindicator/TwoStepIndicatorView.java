/*
 * Two-step variant of BaseStepIndicatorView that passes its step count to StepLayout. It gets one
 * circle at each edge of the revealed width and breakpoints of 2 * EDGE / WIDTH and 1.0.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A 2-step indicator: 2 numbered circles spread evenly over the indicator width.
 */
public class TwoStepIndicatorView extends BaseStepIndicatorView {

    private static final int STEPS = 2;

    public TwoStepIndicatorView(Context context) {
        super(context);
    }

    public TwoStepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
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
        // screenCenter must be set before this runs, because both circles are offset from it: the
        // first at screenCenter - WIDTH / 2 + EDGE and the second span further right.
        circlePositions = StepLayout.circlePositions(STEPS, screenCenter);
    }
}
