package com.galdavan.accountcenter.ui.rewards;

/**
 * Posted by MVCSlidePagerAdapter with the measured size of the carousel's card (or rewards)
 * image, so the carousel can place its dots below it.
 */
public class CardContainerMeasurementRequest {

    public final int measuredHeight;
    public final int measuredWidth;

    public CardContainerMeasurementRequest(int measuredHeight, int measuredWidth) {
        this.measuredHeight = measuredHeight;
        this.measuredWidth = measuredWidth;
    }
}
