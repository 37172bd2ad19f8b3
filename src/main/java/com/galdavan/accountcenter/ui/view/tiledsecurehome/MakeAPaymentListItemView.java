/*
 * A tappable list item that starts the make-a-payment action when pressed. It inflates its layout
 * into itself and sets the click listener during construction. A tap logs a button-click analytics
 * event, then calls ActionsPaymentsUtility with the plugin's current activity.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.view.TappableAnimationView;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;

import javax.inject.Inject;

public class MakeAPaymentListItemView extends TappableAnimationView {

    private static final String TAG = MakeAPaymentListItemView.class.getSimpleName();

    @Inject
    ADSNACPlugin plugin;
    @Inject
    protected ActionsPaymentsUtility actionsPaymentsUtility;

    public MakeAPaymentListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public MakeAPaymentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public MakeAPaymentListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_make_a_payment_list_item, this);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:Home:MakeAPayment");
                // The activity is fetched at tap time from the fragment controller, not when the
                // view is built.
                actionsPaymentsUtility.makeAPaymentAction(plugin.getFragmentController().getActivity(), true);
            }
        });
    }

    @Override
    protected View getBackgroundView() {
        return findViewById(R.id.adsnac_payments_overview_list_item_container);
    }

    @Override
    protected boolean shouldAnimateTapState() {
        return true;
    }
}
