/*
 * Handles the Make a Payment action. It records an analytics event, then either tells the user
 * nothing is owed or posts a route change on the event bus that opens the payment workflow. The
 * constructor fills the plugin, analytics and bus fields through Injector.inject, so they are set
 * once construction finishes.
 */
package com.galdavan.accountcenter.utility;

import com.squareup.otto.Bus;

import android.app.Activity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

public class ActionsPaymentsUtility {

    public ActionsPaymentsUtility(){
        Injector.inject(this);
    }

    @Inject IAnalytics mAnalytics;
    @Inject ADSNACPlugin plugin;
    @Inject protected Bus bus;

    public void makeAPaymentAction(Activity context, boolean updateSchedulePayments) {
        mAnalytics.trackAction("nac.LeftNav", "Make a Payment");
        // A balance of 0 or below, such as a credit of -5, blocks the payment and shows an alert;
        // any positive balance, such as 12.5, routes on to the workflow.
        if (plugin.getUser().getAccount().getAccountHistoryData().getUnbilledData().getBalanceAllPlans() <= 0) {

            String msg = plugin.getContentConfiguration().getMakeAPaymentZeroBalanceErrorMsg();
            String errorMsg;
            // A null or empty configured message falls back to the built-in sentence, so the alert
            // never has blank body text.
            if (msg == null || msg.isEmpty()) {
                errorMsg = "Your Current Balance is 0. You do not need to make a payment at this time.";
            } else {
                errorMsg = msg;
            }

            // Title and button text are read straight from the content map with no fallback, so a
            // missing key passes null to the alert.
            Utility.alertOneButtonTitle(context, (String)plugin.getContentConfigurationMap().get("makeAPaymentZeroBalanceErrorTitle"), errorMsg, (String)plugin.getContentConfigurationMap().get("makeAPaymentZeroBalanceErrorButtonText"), null);
        } else {
            HashMap<String, Serializable> customParams = new HashMap<String, Serializable>();
            // The caller's flag reaches the destination workflow as the custom parameter named
            // updateSchedulePayments.
            customParams.put("updateSchedulePayments", updateSchedulePayments);

            bus.post(new RouteChangeRequest(WorkflowRegistry.MAKE_A_PAYMENT, null, customParams));
        }
    }
}
