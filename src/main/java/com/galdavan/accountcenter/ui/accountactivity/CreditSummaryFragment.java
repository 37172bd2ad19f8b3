/*
 * Shows a read-only credit summary screen. onCreateView inflates the layout and looks up the
 * headings, the six value rows and the sign-out button, then calls setConfiguration for styling
 * and setContent to fill them. setContent takes every label from the plugin's content
 * configuration and every amount and date from the current user's account, but writes values only
 * when the account has a credit limit. Amounts are shown with their default toString, and dates
 * are formatted as MM/dd/yyyy, falling back to today's date where a due or payment date is absent.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;

@AnalyticsPage(value = "NAC:Secure:CreditSummary")
public class CreditSummaryFragment extends ADSNACFragment {

    // UI refs
    private TextView headingAccountSummary;
    private TextView headingCreditSummary;
    private ListRowView txtCurrentBalance;
    private ListRowView txtStatementBalance;
    private ListRowView txtPaymentReceived;
    private ListRowView txtMinimumPaymentAmount;
    private ListRowView txtCreditLimit;
    private ListRowView txtAvailableCredit;
    private RelativeLayout rlContainer;

    private SignoutADSButtonView btnSignOut;

    /**
     * Records the flag through the base-class helper; setContent later passes the inherited
     * hideBackButton value to the shared action bar's dismissal setup.
     */
    public static CreditSummaryFragment newInstance(boolean hideBackButton) {
        CreditSummaryFragment creditSummaryFragment = new CreditSummaryFragment();
        creditSummaryFragment.addHideBackButtonArgument(hideBackButton);
        return creditSummaryFragment;
    }

    private void setContent() {

        showActionBar();
        setActionBarTitle(plugin.getContentConfiguration().getCreditSummaryTitle());
        setActionBarTransparent(false);
        // Passing null registers no right-side action-bar listener for this screen.
        setRightListener(null);

        headingAccountSummary.setText(plugin.getContentConfiguration().getCreditSummaryAccountSummaryLabelText());
        headingCreditSummary.setText(plugin.getContentConfiguration().getCreditSummaryCreditSummaryLabelText());
        txtCurrentBalance.setLabel(plugin.getContentConfiguration().getCreditSummaryCurrentBalanceFieldLabelText());
        txtStatementBalance.setLabel(plugin.getContentConfiguration().getCreditSummaryStatementBalanceFieldLabelText());
        txtPaymentReceived.setLabel(plugin.getContentConfiguration().getCreditSummaryLastPaymentFieldLabelText());
        txtMinimumPaymentAmount.setLabel(plugin.getContentConfiguration().getCreditSummaryMinimumPaymentFieldLabelText());
        txtCreditLimit.setLabel(plugin.getContentConfiguration().getCreditSummaryCreditLimitFieldLabelText());
        txtAvailableCredit.setLabel(plugin.getContentConfiguration().getCreditSummaryAvailableCreditFieldLabelText());

        // toUpperCase() uses the default locale, so the label's casing follows the device locale.
        btnSignOut.setLabel(plugin.getContentConfiguration().getGlobalSecureSignOutButtonText().toUpperCase());

        //If a user does not have a credit limit we don't display any data.
        if (plugin.getUser().getAccount().getCreditLimit() != null){

            // Rows are filled only inside this branch; without a credit limit object every row
            // keeps its layout default, and both inner values must be non-null since toString is
            // called on them.
            txtCreditLimit.setValue(plugin.getUser().getAccount().getCreditLimit().getCreditLimit().toString());
            txtAvailableCredit.setValue(plugin.getUser().getAccount().getCreditLimit().getAvailableCredit().toString());

            // getAccountHistoryData() is dereferenced directly, so it must be non-null whenever a
            // credit limit exists; the statement-derived rows are filled only when last statement
            // data is present.
            if (plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData() != null) {
                if (plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount() != null) {
                    txtMinimumPaymentAmount.setValue(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount().toString());
                }

                // The "Due" line appears only for a positive minimum; a minimum of 0.0 shows "0.0"
                // with no due line, while 25.0 with no payment due date shows "Due" plus today's
                // date.
                if(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount() != null
                        && plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount() > 0.0){
                    if(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate()== null) {
                        txtMinimumPaymentAmount.setSubmessageText("Due " +Utility.formatDate(new Date(), "MM/dd/yyyy"));
                    }else{
                        txtMinimumPaymentAmount.setSubmessageText("Due " + Utility.formatDate(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate(), "MM/dd/yyyy"));
                    }
                }

                // getLastPaymentAmount() is converted without a null check, so it must be set
                // whenever last statement data exists.
                txtPaymentReceived.setValue(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getLastPaymentAmount().toString());


                // A missing last payment date falls back to today, so the row reads "As of"
                // followed by the current date.
                if(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getLastPaymentDate()==null){
                    txtPaymentReceived.setSubmessageText("As of " +Utility.formatDate(new Date(), "MM/dd/yyyy"));
                }else{
                    txtPaymentReceived.setSubmessageText("As of "+Utility.formatDate(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getLastPaymentDate(), "MM/dd/yyyy"));
                }

                txtStatementBalance.setValue(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getBalanceAllPlans().toString());
            }

            // The current balance comes from unbilled data, separately from the statement balance
            // filled above.
            if (plugin.getUser().getAccount().getAccountHistoryData().getUnbilledData() != null) {
                txtCurrentBalance.setValue(plugin.getUser().getAccount().getAccountHistoryData().getUnbilledData().getBalanceAllPlans().toString());
            }


            // The statement-balance submessage uses the configured last-payment field description,
            // followed by the last statement date.
            if (plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData() != null) {
                txtStatementBalance.setSubmessageText(plugin.getContentConfiguration().getCreditSummaryLastPaymentFieldDescription() + " " +Utility.formatDate(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getLastStatementDate(), "MM/dd/yyyy"));
            }
            // The current-balance submessage pairs the statement-balance field description with
            // today's date, and is set even when unbilled data is absent.
            txtCurrentBalance.setSubmessageText(plugin.getContentConfiguration().getCreditSummaryStatementBalanceFieldDescription() + " " +Utility.formatDate(new Date(), "MM/dd/yyyy"));
        }

        // Runs whether or not a credit limit exists, so the left button is always wired for
        // dismissal.
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The base result is discarded; this method returns its own inflated view.
        super.onCreateView(inflater, container, savedInstanceState);

        // Injection must precede setConfiguration and setContent, which both read plugin.
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_credit_summary, container, false);


        headingAccountSummary = (TextView) view.findViewById(R.id.adsnac_creditsummary_accountsummary_heading);
        headingCreditSummary = (TextView) view.findViewById(R.id.adsnac_creditsummary_heading);
        txtCurrentBalance = (ListRowView) view.findViewById(R.id.adsnac_lr_currentbalance);
        txtStatementBalance = (ListRowView) view.findViewById(R.id.adsnac_lr_statementbalance);
        txtPaymentReceived = (ListRowView) view.findViewById(R.id.adsnac_lr_lastpaymentreceived);
        txtMinimumPaymentAmount = (ListRowView) view.findViewById(R.id.adsnac_lr_minimumpayment);
        txtCreditLimit = (ListRowView) view.findViewById(R.id.adsnac_lr_creditlimit);
        txtAvailableCredit = (ListRowView) view.findViewById(R.id.adsnac_lr_availiblecredit);
        rlContainer = (RelativeLayout) view.findViewById(R.id.adsnac_creditsummary_rl_container);
        btnSignOut = (SignoutADSButtonView) view.findViewById(R.id.adsnac_securehome_bt_signout);


        // Both calls need the views looked up above; setConfiguration paints rlContainer before
        // setContent fills the text.
        setConfiguration();
        setContent();

        return view;
    }

    @Override
    protected void setConfiguration() {
        super.setConfiguration();
        // Adds the body background color from the style configuration to the base styling.
        rlContainer.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyBackground()));
    }
}
