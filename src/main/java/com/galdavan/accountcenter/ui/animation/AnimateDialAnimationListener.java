package com.galdavan.accountcenter.ui.animation;

import com.squareup.otto.Bus;

import android.view.animation.Animation;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.FragmentAnimationEndEvent;
import com.galdavan.accountcenter.bus.SetRewardsDialRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;

import javax.inject.Inject;

/**
 * Listener used on an animation to set the rewards dial in motion.
 */
public class AnimateDialAnimationListener implements Animation.AnimationListener {
    private final ADSNACFragment fragment;
    @Inject protected Bus bus;

    public AnimateDialAnimationListener(ADSNACFragment fragment) {
        // Fills bus before any animation callback can run; onAnimationEnd posts on it without a
        // null check.
        Injector.inject(this);
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * When the animation ends set the rewards dial animation in motion.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Otto delivers to subscribers during post, so dial-request handlers run before the
        // end-event handlers.
        bus.post(new SetRewardsDialRequest(true));
        bus.post(new FragmentAnimationEndEvent(fragment));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
