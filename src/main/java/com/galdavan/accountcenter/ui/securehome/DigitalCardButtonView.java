/*
 * Drives the secure home digital card button from plugin state and the event bus. Both
 * constructors install the same click listener, which logs an analytics action worded by enrolment
 * and posts a route change to the card workflow. Attaching to a window registers the button on the
 * bus and sets its visibility and label from configuration. Detaching unregisters it, so the reset
 * event only reaches buttons that are currently attached.
 */
package com.galdavan.accountcenter.ui.securehome;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ResetDigitalCardButtonViewListeners;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.view.ADSButtonView;

import javax.inject.Inject;

/**
 * Secure home button that opens the card carousel, or card enrollment for a user who has not
 * enrolled. It keeps its listener, so it works again when the routing leaves the user on secure
 * home (an alert); ResetDigitalCardButtonViewListeners puts it back as well.
 */
public class DigitalCardButtonView extends ADSButtonView {

    @Inject protected ADSNACPlugin plugin;
    @Inject protected Bus bus;
    @Inject protected IAnalytics mAnalytics;

    /**
     * Kept in a single field, so both constructors and the reset event install the very same
     * listener instance.
     */
    private final OnClickListener openCardListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The action name depends on enrolment at the moment of the tap, not at attach time.
            mAnalytics.trackAction("nac.DigitalCard", plugin.hasEnrolled() ? "Pay with Digital Card" : "Enroll in Digital Card");
            bus.post(new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL));
        }
    };

    public DigitalCardButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(openCardListener);
    }

    public DigitalCardButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(openCardListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor's preview, the bus and the plugin are left untouched.
        if (isInEditMode()) {
            return;
        }
        bus.register(this);
        setVisibility(plugin.isCardEnabledInConfig() ? VISIBLE : GONE);
        // Enrolled users see the pay-with-card text and everyone else the enroll title, both
        // upper-cased. The label is refreshed on every attach.
        setLabel(plugin.hasEnrolled()
                ? plugin.getContentConfiguration().getSecureHomePayWithCardButtonText().toUpperCase()
                : plugin.getContentConfiguration().getEnrollTitle().toUpperCase());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow: the button unregisters only in the case where it registered.
        if (!isInEditMode()) {
            bus.unregister(this);
        }
    }

    @Subscribe
    public void onResetDigitalCardButtonViewListeners(ResetDigitalCardButtonViewListeners event) {
        setOnClickListener(openCardListener);
    }
}
