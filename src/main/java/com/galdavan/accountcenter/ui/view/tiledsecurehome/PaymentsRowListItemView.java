/*
 * Secure home row showing the due date and minimum amount of the last statement. It hides itself
 * when there is no user, account, history or statement. updateView runs on every attach to the
 * window and can also be called directly. The colours captured at inflation are restored before
 * each refresh, so the warning colour from an earlier past-due refresh does not linger. Tapping
 * records analytics and posts a route change to the payments overview.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.galdavan.accountcenter.utility.ContentConfigurationConstants;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

/**
 * Secure home row with the next payment: its due date and minimum amount from the last statement,
 * in the warning colour once the due date has passed. Tapping it opens the payments overview.
 */
public class PaymentsRowListItemView extends TappableAnimationView {

    /**
     * Two-digit month, two-digit day and four-digit year, separated by slashes.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";

    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;

    private PaymentsRowDateView dateView;
    private TextView amount;
    private TextView viewPaymentsLink;
    /**
     * Captured from the inflated layout before anything recolours the views, so updateView can
     * restore the original colours.
     */
    private ColorStateList labelTextColors;
    private ColorStateList paymentDateTextColors;

    public PaymentsRowListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public PaymentsRowListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public PaymentsRowListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_payments_row_list_item, this);
        dateView = (PaymentsRowDateView) findViewById(R.id.adsnac_payments_row_date);
        amount = (TextView) findViewById(R.id.adsnac_payments_row_amount);
        viewPaymentsLink = (TextView) findViewById(R.id.adsnac_payments_row_view_payments);
        labelTextColors = dateView.getLabel().getTextColors();
        paymentDateTextColors = dateView.getPaymentDate().getTextColors();

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:PaymentsOverviewNavTile");
                bus.post(new RouteChangeRequest(WorkflowRegistry.PAYMENT_OVERVIEW, TransitionType.SLIDE_HORIZONTAL));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Refreshes on each attach, so the row reflects the statement data current at that
            // moment.
            updateView();
        }
    }

    /**
     * Reads the statement of the signed-in user; without one the row is hidden.
     */
    public void updateView() {
        // Each step of the chain is null-checked before the statement is read. A missing link at
        // any level hides the row.
        if (plugin.getUser() == null || plugin.getUser().getAccount() == null
                || plugin.getUser().getAccount().getAccountHistoryData() == null
                || plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData() == null) {
            setVisibility(GONE);
            return;
        }
        // Made visible again in case an earlier call hid the row.
        setVisibility(VISIBLE);
        // Undoes a warning colour applied by an earlier past-due refresh, before the labels are
        // chosen again.
        dateView.getLabel().setTextColor(labelTextColors);
        dateView.getPaymentDate().setTextColor(paymentDateTextColors);
        Map<String, String> content = plugin.getContentConfigurationMap();
        viewPaymentsLink.setText(content.get(ContentConfigurationConstants.SECURE_HOME_VIEW_PAYMENTS_LINK_TEXT));
        viewPaymentsLink.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getTextLink()));

        Double minimumDue = plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount();
        Date dueDate = plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate();
        // A null, zero or negative minimum, or a missing due date, shows the no-payment label, a
        // blank date and the no-minimum text. For example, a minimum of 0.0 takes this branch.
        if (minimumDue == null || minimumDue <= 0 || dueDate == null) {
            dateView.getLabel().setText(content.get(ContentConfigurationConstants.SECURE_HOME_NO_PAYMENT_DUE_LABEL));
            dateView.getPaymentDate().setText("");
            amount.setText(content.get(ContentConfigurationConstants.SECURE_HOME_NO_MIN_DUE_TEXT));
            return;
        }
        dateView.getPaymentDate().setText(Utility.formatDate(dueDate, DATE_FORMAT));
        // The amount is formatted with the currency instance from Utility.
        amount.setText(Utility.getCurrencyInstance().format(minimumDue));
        Date today = new Date();
        // A due date counts as past only if it is before now and on a different calendar day. A
        // due date earlier today is still shown as due, not past due.
        if (dueDate.before(today) && !Utility.isSameDate(dueDate, today)) {
            dateView.getLabel().setText(content.get(ContentConfigurationConstants.SECURE_HOME_PAYMENT_PAST_DUE_FIELD_LABEL));
            // Only the past-due case applies the configured warning colour. The next updateView
            // call restores the captured colours.
            dateView.setWarningTextColor(plugin.getStyleConfiguration().getWarningColor());
        } else {
            dateView.getLabel().setText(content.get(ContentConfigurationConstants.SECURE_HOME_PAYMENT_DUE_FIELD_LABEL));
        }
    }

    @Override
    protected View getBackgroundView() {
        return findViewById(R.id.adsnac_payments_row_list_item_container);
    }

    @Override
    protected boolean shouldAnimateTapState() {
        return true;
    }
}
