/*
 * Animated dial with a points balance that fills when a SetRewardsDialRequest arrives on the bus.
 * It subscribes only while attached to a window, registering on attach and unregistering on
 * detach. Each request cancels any fill in progress and either resets the fill to zero or animates
 * it to the user's share of points toward the next level, scaled to the dial's container angle.
 * RewardsPointsView shows the number in the middle.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.SetRewardsDialRequest;
import com.galdavan.accountcenter.ui.view.ADSAnimatedDialView;

import javax.inject.Inject;

/**
 * Dial filled by the share of the points the user has towards the next rewards level, with the
 * points balance in its middle. It fills when a SetRewardsDialRequest asks it to show.
 */
public class RewardsPointsDialView extends FrameLayout {

    /**
     * A fill animates from zero to its target over one second.
     */
    private static final int FILL_DURATION_MS = 1000;

    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;

    private ADSAnimatedDialView dial;
    private RewardsPointsView pointsView;
    private ValueAnimator fillAnimator;

    public RewardsPointsDialView(Context context) {
        super(context);
        initializeView(context);
    }

    public RewardsPointsDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public RewardsPointsDialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_rewards_points_dial, this);
        dial = (ADSAnimatedDialView) findViewById(R.id.adsnac_rewards_dial);
        pointsView = (RewardsPointsView) findViewById(R.id.adsnac_rewards_dial_points);
        // Child lookups happen before the edit-mode exit so the preview still inflates. Injection
        // and colouring are skipped there, leaving plugin and bus null.
        if (isInEditMode()) {
            return;
        }
        Injector.inject(this);
        // Sets the dial's colours to the configured general accent colour and null.
        dial.setColors(new ADSAnimatedDialView.DialColors(plugin.getStyleConfiguration().getGeneralAccentColor(), null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Registration is paired with unregistration in onDetachedFromWindow, so requests
            // reach only an attached dial.
            bus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops an unfinished fill so it no longer updates a detached dial.
        if (fillAnimator != null) {
            fillAnimator.cancel();
        }
        if (!isInEditMode()) {
            bus.unregister(this);
        }
    }

    @Subscribe
    public void onSetRewardsDialRequest(SetRewardsDialRequest request) {
        // Cancels any earlier fill so two animators do not set the angle at the same time.
        if (fillAnimator != null) {
            fillAnimator.cancel();
        }
        // A hide request, or a missing user or rewards data, sets the fill to zero with no
        // animation and leaves the points text unchanged.
        if (!request.isShowDial() || plugin.getUser() == null || plugin.getUser().getAccount().getMosaicRewards() == null) {
            setFill(0);
            return;
        }
        // The points total is truncated to an int for display and for the share calculation below.
        int points = plugin.getUser().getAccount().getMosaicRewards().getCurrentTotalPointsAvailable().intValue();
        Integer toNextLevel = plugin.getUser().getAccount().getMosaicRewards().getPointsRequiredNextLevel();
        pointsView.setPoints(points);
        // With nothing left to earn for the next level the dial is full. For example 300 points
        // with 100 still required fill three quarters of it.
        float share = toNextLevel == null || toNextLevel <= 0 ? 1f : (float) points / (points + toNextLevel);
        // The end angle is the share times the dial's container angle. For example, a share of
        // 0.75 with a container angle of 240 ends at 180.
        fillAnimator = ValueAnimator.ofFloat(0, share * dial.getContainerAngle());
        fillAnimator.setDuration(FILL_DURATION_MS);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame passes the current float angle to setFill.
                setFill((Float) animation.getAnimatedValue());
            }
        });
        fillAnimator.start();
    }

    private void setFill(float angle) {
        // Invalidates the dial after each angle change so the new fill is drawn.
        dial.setFillAngle(angle);
        dial.invalidate();
    }
}
