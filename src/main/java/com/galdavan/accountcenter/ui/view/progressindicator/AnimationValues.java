package com.galdavan.accountcenter.ui.view.progressindicator;

/**
 * Inputs of one easing step: time elapsed, start position, total change and total duration
 * (milliseconds).
 */
public class AnimationValues {

    private final double currentTime;
    private final double startPosition;
    private final double endPosition;
    private final double totalLength;

    public AnimationValues(double currentTime, double startPosition, double endPosition, double totalLength) {
        this.currentTime = currentTime;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.totalLength = totalLength;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public double getStartPosition() {
        return startPosition;
    }

    /**
     * The total change from the start position.
     */
    public double getEndPosition() {
        return endPosition;
    }

    public double getTotalLength() {
        return totalLength;
    }
}
