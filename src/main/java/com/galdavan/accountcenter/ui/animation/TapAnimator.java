/*
 * Animates the background colour through three ARGB keyframes (start, tap colour, start) with one
 * ValueAnimator. Each frame paints a plain colour, and the end listener puts the saved drawable
 * back before forwarding the click. With no background view, the click is forwarded at once.
 */
package com.galdavan.accountcenter.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Flashes a tapped row: its background turns to the tap colour and back, and the click is passed
 * on when the flash ends.
 */
public class TapAnimator {

    /**
     * Time in milliseconds for the whole there-and-back flash; the click reaches the listener only
     * after it.
     */
    private static final long DURATION = 150L;

    public void animate(final View view, final View backgroundView, int tapColor, final View.OnClickListener listener) {
        if (backgroundView == null) {
            listener.onClick(view);
            return;
        }
        final Drawable original = backgroundView.getBackground();
        // A background that is not a plain colour, or no background, starts from the tap colour
        // with its alpha bits cleared, so the flash fades in from a transparent version of the
        // same hue rather than from transparent black.
        int fromColor = original instanceof ColorDrawable ? ((ColorDrawable) original).getColor() : 0x00FFFFFF & tapColor;

        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, tapColor, fromColor);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                backgroundView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring the saved drawable matters for non-colour backgrounds, which the
                // update listener replaced with plain colours.
                backgroundView.setBackground(original);
                listener.onClick(view);
            }
        });
        animator.start();
    }
}
