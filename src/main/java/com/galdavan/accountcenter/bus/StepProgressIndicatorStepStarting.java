package com.galdavan.accountcenter.bus;

/**
 * Posted when the progress indicator starts moving to a step (1-based).
 */
public class StepProgressIndicatorStepStarting {
    private final int step;

    public StepProgressIndicatorStepStarting(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
