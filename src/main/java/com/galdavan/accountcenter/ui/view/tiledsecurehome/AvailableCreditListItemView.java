/*
 * Row on the secure home screen that shows the available-credit and credit-limit labels from the
 * plugin's content configuration. Tapping it records an analytics action and posts a route change
 * to the credit summary on the bus. The tap animation is drawn on the row's container view.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.view.TappableAnimationView;

import javax.inject.Inject;

/**
 * Secure home row with the available credit and the credit limit. Tapping it opens the credit
 * summary.
 */
public class AvailableCreditListItemView extends TappableAnimationView {

    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;

    public AvailableCreditListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public AvailableCreditListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public AvailableCreditListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_available_credit_list_item, this);
        // In the layout editor the row stops after inflating, so the preview shows the layout
        // without plugin text or a click handler, because plugin is not available there.
        if (isInEditMode()) {
            return;
        }
        ((TextView) findViewById(R.id.adsnac_available_credit_list_item_label)).setText(
                plugin.getContentConfiguration().getCreditSummaryAvailableCreditFieldLabelText());
        ((TextView) findViewById(R.id.adsnac_credit_limit_list_item_label)).setText(
                plugin.getContentConfiguration().getCreditSummaryCreditLimitFieldLabelText());

        // The analytics action is recorded before the route request is posted, and both happen on
        // every tap.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Home:CreditSummary");
                bus.post(new RouteChangeRequest(WorkflowRegistry.CREDIT_SUMMARY, TransitionType.SLIDE_HORIZONTAL));
            }
        });
    }

    @Override
    protected View getBackgroundView() {
        // The tap-state animation is applied to this container from the inflated layout.
        return findViewById(R.id.adsnac_available_credit_list_item_container);
    }

    @Override
    protected boolean shouldAnimateTapState() {
        return true;
    }
}
