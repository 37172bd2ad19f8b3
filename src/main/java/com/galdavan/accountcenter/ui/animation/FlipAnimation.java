package com.galdavan.accountcenter.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Custom Animation to implement a 3D flip animation between two views.
 */
public class FlipAnimation extends Animation {
    private Camera camera;
    private View fromView;
    private View toView;
    private float centerX;
    private float centerY;
    private boolean forward = true;

    /**
     * If this object is instantiated with this constructor then forward
     * and reverse motion has to be handled manually
     * 
     * @param fromView
     *            the front view
     * @param toView
     *            the back view
     */
    public FlipAnimation(View fromView, View toView) {
        // A start offset of 0 means the flip begins as soon as the animation starts.
        this(fromView, toView, 0);
    }

    /**
     * Creates a 3D flip animation between two views.
     * 
     * @param fromView
     *            the front view
     * @param toView
     *            the back view
     * @param startOffset
     *            number of milliseconds that the animation will wait before starting
     */
    public FlipAnimation(View fromView, View toView, long startOffset) {
        this.fromView = fromView;
        this.toView = toView;
        setStartOffset(startOffset);
        // 300 ms in total, so each view is seen for 150 ms. Without fill-after the rotation is
        // dropped at the end, but the visibility swap stays.
        setDuration(300);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * This swaps the two views, so the next run flips back from the view now showing. Two calls in
     * a row restore the first order; only the direction flag differs from reverse().
     */
    public void forward() {
        forward = true;
        View switchView = fromView;
        fromView = toView;
        toView = switchView;
    }

    public void reverse() {
        forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
            int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division: a width of 301 gives a centerX of 150.
        centerX = (width / 2);
        centerY = (height / 2);
        // A new Camera is made on each initialize, so state from an earlier run is not carried
        // over.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Angle around the y-axis of the rotation at the given time
        // calculated both in radians and degrees.
        final double radians = Math.PI * interpolatedTime;
        // The angle runs from 0 to 180 degrees; an interpolatedTime of 0.25 gives 45.
        float degrees = (float) (radians * 180.0 / Math.PI);

        // Once we reach the midpoint in the animation, we need to hide
        // the source view and show the destination view.
        if (interpolatedTime >= 0.5f) {
            // At the midpoint 90 becomes -90, so the second half runs from -90 to 0. The incoming
            // view then ends face-on rather than mirrored.
            degrees -= 180f;
            // This runs on every frame past the midpoint, not just once.
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }

        if (forward)
            degrees = -degrees; // determines direction of rotation when
                                // flipping begins

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's rotation from adding to the last one.
        camera.save();
        camera.setLocation(0.0f, 0.0f, -20f); // This affects distance from
                                              // camera should always be
                                              // negative
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moves the pivot from the top-left corner to the view centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
