package com.galdavan.accountcenter.ui.animation;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;

import javax.inject.Inject;

/**
 * Animation class for animations in small devices.
 */
public class SmallDeviceAnimation {

    private ObjectAnimator digitalCardView;
    private ObjectAnimator welcomeMessageView;
    private ObjectAnimator pointsMessageView;

    @Inject protected ADSNACPlugin plugin;

    private DisplayMetrics metrics;

    private float YPoint;
    private float cardYPoint;
    private float welcomeYpoint;
    private float pointsYPoint;

    /**
     * Four y points are used for the animations for a smooth transition of
     * the avatar.
     * 
     * @param yP base y point
     * @param cardyP original y point of the digital card
     * @param welcomeyP original y point of the welcome message
     * @param pointsyP original y point of the points message
     * @param metrics display metrics of the device
     */
    public SmallDeviceAnimation(float yP, float cardyP, float welcomeyP, float pointsyP,
            DisplayMetrics metrics) {
        // Fills plugin, which every animation method reaches through to find its views.
        Injector.inject(this);
        this.YPoint = yP;
        this.cardYPoint = cardyP;
        this.welcomeYpoint = welcomeyP;
        this.pointsYPoint = pointsyP;
        this.metrics = metrics;
    }

    /**
     * The avatar expand animation to adjust the views to their original
     * positions.
     * 
     * @param ctx activity used to load the animation
     */
    public void avatarExpandAnimation(Activity ctx) {
        // At start, the card and messages move back (200 ms) while the avatar becomes visible, so
        // both happen together.
        Animation avatarExpand = AnimationUtils
                .loadAnimation(ctx, R.anim.grow_avatar);
        avatarExpand.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                endAnimation();
                plugin.getFragmentController()
                        .getContainerFragment().getProfileView().getAvatar()
                        .setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        plugin.getFragmentController()
                .getContainerFragment().getProfileView().getAvatar()
                .startAnimation(avatarExpand);
    }
    
    /**
     * At start the views move to the density offsets; the avatar is hidden only at the end.
     * INVISIBLE keeps its layout space.
     */
    public void avatarShrinkAnimation(Context ctx) {
        Animation avatarExpand = AnimationUtils
                .loadAnimation(ctx, R.anim.shrink);
        avatarExpand.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                startAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                plugin.getFragmentController()
                        .getContainerFragment().getProfileView().getAvatar()
                        .setVisibility(View.INVISIBLE);
            }
        });
        plugin.getFragmentController()
                .getContainerFragment().getProfileView().getAvatar()
                .startAnimation(avatarExpand);
    }

    /**
     * End animation to take object back to their starting co-orinates.
     */
    public void endAnimation() {
            // This returns faster (200 ms) than the 300 ms outward move in startAnimation.
            setObjectAnimationDataAndAnimate(this.cardYPoint,
                    this.welcomeYpoint, this.pointsYPoint, 200);
    }

    /**
     * Method to set the displacemnt for each object and call method to animate.
     * 
     * @param cardY target y of the digital card
     * @param welcomeY target y of the welcome message
     * @param pointsY target y of the points message
     * @param mills duration in milliseconds
     */
    public void setObjectAnimationDataAndAnimate(float cardY, float welcomeY,
            float pointsY, int mills) {
        // Only an end value is given, so each view moves from its current y. The "y" property is
        // in pixels. The fields hold only the latest animators.
        this.digitalCardView = ObjectAnimator.ofFloat(plugin
                .getFragmentController()
                .getContainerFragment().getDigitalCard(), "y", cardY);
        this.digitalCardView.setDuration(mills);
        this.digitalCardView
                .setInterpolator(new AccelerateDecelerateInterpolator());

        this.welcomeMessageView = ObjectAnimator.ofFloat(plugin
                .getFragmentController()
                .getContainerFragment().getProfileView().getWelcome(), "y",
                welcomeY);
        this.welcomeMessageView.setDuration(mills);
        this.welcomeMessageView
                .setInterpolator(new AccelerateDecelerateInterpolator());

        this.pointsMessageView = ObjectAnimator.ofFloat(plugin
                .getFragmentController()
                .getContainerFragment().getProfileView().getPoints(), "y",
                pointsY);
        this.pointsMessageView.setDuration(mills);
        this.pointsMessageView
                .setInterpolator(new AccelerateDecelerateInterpolator());

        // All three start in the same pass, so they move together.
        this.welcomeMessageView.start();
        this.pointsMessageView.start();
        this.digitalCardView.start();
    }

    /**
     * Main method to define the displacement for each object.
     */
    public void startAnimation() {
        // Offsets are raw pixels per density bucket. The card goes above the base, the welcome to
        // it, and the points below it. With a YPoint of 400 at high density, these are 250, 400
        // and 445. Any other densityDpi matches no case, so nothing moves.
        switch (this.metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                setObjectAnimationDataAndAnimate(this.YPoint - 90, this.YPoint,
                        this.YPoint + 20, 300);
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                setObjectAnimationDataAndAnimate(this.YPoint - 100, this.YPoint,
                        this.YPoint + 30, 300);
                break;

            case DisplayMetrics.DENSITY_HIGH:
                setObjectAnimationDataAndAnimate(this.YPoint - 150, this.YPoint,
                        this.YPoint + 45, 300);
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                setObjectAnimationDataAndAnimate(this.YPoint - 210, this.YPoint,
                        this.YPoint + 45, 300);
                break;

            case DisplayMetrics.DENSITY_400:
            // 400 dpi and xxhigh share the same offsets.
            case DisplayMetrics.DENSITY_XXHIGH:
                setObjectAnimationDataAndAnimate(this.YPoint - 300, this.YPoint,
                        this.YPoint + 70, 300);
                break;

            case DisplayMetrics.DENSITY_560:
                setObjectAnimationDataAndAnimate(this.YPoint - 340, this.YPoint,
                        this.YPoint + 90, 300);
                break;

            case DisplayMetrics.DENSITY_XXXHIGH:
                // This gives the same values as the 560 dpi case.
                setObjectAnimationDataAndAnimate(this.YPoint - 340, this.YPoint,
                        this.YPoint + 90, 300);
                break;
        }
    }
}
