package com.galdavan.accountcenter.ui.view.progressindicator;

/**
 * Places the circles of a step indicator across the width BaseStepIndicatorView reveals (five
 * circles wide), first and last circle at its edges.
 */
final class StepLayout {

    private static final int EDGE = BaseStepIndicatorView.CIRCLE_RADIUS + BaseStepIndicatorView.STROKE_WIDTH;
    private static final int WIDTH = (BaseStepIndicatorView.CIRCLE_RADIUS * 2 + BaseStepIndicatorView.STROKE_WIDTH * 2) * 5
            - (BaseStepIndicatorView.STROKE_WIDTH * 4);

    private StepLayout() {
    }

    static int[] circlePositions(int steps, int screenCenter) {
        int[] positions = new int[steps];
        int first = screenCenter - WIDTH / 2 + EDGE;
        int span = WIDTH - 2 * EDGE;
        for (int i = 0; i < steps; i++) {
            positions[i] = first + span * i / (steps - 1);
        }
        return positions;
    }

    /**
     * Fraction of the width revealed when step i+1 is reached: up to the right edge of its circle.
     */
    static double[] breakpoints(int steps) {
        double[] breakpoints = new double[steps];
        int span = WIDTH - 2 * EDGE;
        for (int i = 0; i < steps; i++) {
            breakpoints[i] = (double) (span * i / (steps - 1) + 2 * EDGE) / WIDTH;
        }
        return breakpoints;
    }
}
