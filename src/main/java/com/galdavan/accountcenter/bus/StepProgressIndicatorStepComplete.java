package com.galdavan.accountcenter.bus;

import android.graphics.Bitmap;

/**
 * Carries the picture of the progress indicator once a step's animation has ended.
 */
public class StepProgressIndicatorStepComplete {
    private final Bitmap bitmap;

    public StepProgressIndicatorStepComplete(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
