package com.galdavan.accountcenter.ui.view;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class CheckBoxUtils {

    /**
     * The cast truncates toward zero. For example, 10dp at density 1.5 gives 15, and 1dp at
     * density 0.75 gives 0.
     */
    public static int dpToPx(final float dp, final Resources resources) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    //----------------------------------------------------------------------------------------------
    // Generates view ids unique within this process
    //----------------------------------------------------------------------------------------------
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns the value before the increment, so results run 1..0x00FFFFFF and 0 is never
     * returned. compareAndSet fails if another thread moved the counter between get and set, and
     * the loop then retries with the fresh value.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // Get the position of the given view relative to the top and left of its containing hierarchy.
    // Contained hierarchies do not work.  If we have a Scroll View that contains a Linear Layout
    // containing a TextView, the position of the TextView may not be correctly given if the Scroll
    // View is not at the very top.
    // ----------------------------------------------------------------------------------------------
    public static int getRelativeLeft(View myView) {
        // The walk stops only at the view whose id is android.R.id.content. myView must sit under
        // it, because every parent is cast to View. The result includes the content view's own
        // left.
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    public static int getRelativeTop(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

}
