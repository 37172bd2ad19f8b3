/*
 * Shows the details of one transaction. newInstance puts the Transaction into the arguments bundle
 * under a fixed key. onCreateView injects dependencies, reads the transaction back, inflates the
 * layout, then runs setConfiguration, setContent and setClickListeners in that order. setContent
 * fills the date, location, purchaser, amount and description fields from the transaction. It
 * takes labels and instructions from the plugin's content configuration, takes text colors from
 * its style configuration, and wires the left action-bar button to goBack.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.utility.Utility;

/**
 * TransactionDetailFragment
 * <p/>
 * Displays the transaction details
 */
@AnalyticsPage("NAC:Secure:Transactions:Details")
public class TransactionDetailFragment extends ADSNACFragment {

    /**
     * The same key writes the transaction in newInstance and reads it in onCreateView, so the two
     * must stay identical.
     */
    private static final String TRANSACTION_DETAIIL_BUNDLE_KEY = "transaction_detail_bundle";
    /**
     * Set in onCreateView and read throughout setContent, which dereferences it without a null
     * check.
     */
    private Transaction transaction;

    /**
     * Filled in setContent from the inflated view, so it is null before onCreateView.
     */
    private RelativeLayout container;
    private FrameLayout cellContainer;


    /**
     * Creates the TransactionDetailFragment
     *
     * @param transaction
     *
     * @return TransactionDetailFragment Object
     */
    public static TransactionDetailFragment newInstance(Transaction transaction) {
        // Passing the transaction through the arguments bundle lets Android restore it when the
        // fragment is re-created. This requires Transaction to be Serializable.
        Bundle args = new Bundle();
        args.putSerializable(TRANSACTION_DETAIIL_BUNDLE_KEY, transaction);
        TransactionDetailFragment transactionDetailFragment = new TransactionDetailFragment();
        transactionDetailFragment.setArguments(args);
        return transactionDetailFragment;
    }

    /**
     * Injector.inject runs before setContent because setContent reads plugin configuration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Calls onCreateView on the super class
        super.onCreateView(inflater, container, savedInstanceState);

        //Inject the dependencies
        Injector.inject(this);

        //Get the transaction from the fragments arguments
        transaction = (getArguments() != null ? (Transaction) getArguments().getSerializable(TRANSACTION_DETAIIL_BUNDLE_KEY) : new Transaction());

        //inflate the view for this fragment
        view = inflater.inflate(R.layout.ads_fragment_transaction_detail, container, false);

        // These run after inflation because each one looks up child views of the inflated view.
        setConfiguration();
        setContent();
        setClickListeners();

        //return the view of this fragment
        return view;
    }

    /**
     * Adds nothing of its own and only forwards to the superclass.
     */
    @Override
    protected void setConfiguration() {
        super.setConfiguration();
    }

    /**
     * Apply the styles to the UI elements.
     */
    private void setContent() {

        // Set up the page's content and styling.
        showActionBar();
        // The title, and every label below, come from the plugin's content configuration rather
        // than from string resources.
        setActionBarTitle(plugin.getContentConfiguration().getTransactionDetailsTitle());
        setActionBarTransparent(false);
        setRightListener(null);

        //The parent container
        container = (RelativeLayout) view.findViewById(R.id.adsnac_transactiondetail_rl_container);
        // Style values are color strings that Utility.parseColor turns into color ints.
        container.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyBackground()));

        //The primary account holder section
        cellContainer = (FrameLayout) view.findViewById(R.id.adsnac_tranaction_tv_purchaser_Cell);

        // The purchaser cell is shown only when isPrimaryAccountHolder is exactly false and the
        // transactee name is non-null and non-empty. For example, a false flag with an empty name
        // still hides it, and a null flag hides it whatever the name.
        if (transaction.isPrimaryAccountHolder() == null || transaction.isPrimaryAccountHolder() || transaction.getTransacteeName() == null || transaction.getTransacteeName().isEmpty()) {
            cellContainer.setVisibility(View.GONE);
        }

        //The date fields (label and text)
        TextView transactionDate = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_transactiondate);
        // The transaction date is rendered with the pattern month/day/four-digit year.
        transactionDate.setText(Utility.formatDate(transaction.getTranDate(), "MM/dd/yyyy"));
        transactionDate.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The location for this transaction
        TextView transactionLocation = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_location);
        // When the location or its first address line is missing, the text is left as the layout
        // set it.
        if (transaction.getLocation() != null && transaction.getLocation().getAddressLine1() != null){
            transactionLocation.setText(transaction.getLocation().getAddressLine1());
        }
        transactionLocation.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The purchaser (person who completed the transaction) field
        TextView purchaserName = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_purchaser);
        // This runs even when the purchaser cell was hidden above, so the name may be null or
        // empty here.
        purchaserName.setText(Utility.capitalizeWords(transaction.getTransacteeName()));
        // Unlike the other fields, this color is read by key from the style map rather than
        // through a typed getter.
        purchaserName.setTextColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("formLabelFieldTextColor")));

        //The Amount of the transaction, negated for credits and payments
        TextView transactionAmount = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_amount);
        // The && tests bind tighter than ||, so the sign flips when either the credit flag or the
        // payment flag is true. For example, a payment of 25.0 is formatted as -25.0. When both
        // flags are null or false, the amount passes through unchanged.
        Double amount = transaction.getAmount();
        transactionAmount.setText(Utility.formatAmount(transaction.getCredit() != null && transaction.getCredit().booleanValue()
                || transaction.isPayment() != null && transaction.isPayment().booleanValue()
                ? Double.valueOf(amount.doubleValue() * -1.0) : amount));
        transactionAmount.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The transaction description
        TextView transactionDescription = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_tranactiondesc);
        transactionDescription.setText(transaction.getDescription());
        transactionDescription.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The Label of the date field
        TextView transactionDateLabel = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_transactiondate_label);
        transactionDateLabel.setText(plugin.getContentConfiguration().getTransactionDetailsDateFieldLabelText());
        transactionDateLabel.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The Label of the location field
        TextView locationDateLabel = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_location_label);
        locationDateLabel.setText(plugin.getContentConfiguration().getTransactionDetailsLocationFieldLabelText());
        locationDateLabel.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The Label of the purchaser (person who completed the transaction) field
        TextView nameLabel = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_purchaser_label);
        // The purchaser label is read by key from the content map and cast to CharSequence.
        nameLabel.setText((CharSequence) plugin.getContentConfigurationMap().get("transactionsPurchaserLabelText"));
        nameLabel.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The Label of the Amount field
        TextView amountLabel = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_amount_label);
        amountLabel.setText(plugin.getContentConfiguration().getTransactionDetailsAmountFieldLabelText());
        amountLabel.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The Label of the Description field
        TextView descriptionLabel = (TextView) view.findViewById(R.id.adsnac_tranaction_tv_transactiondesc_label);
        descriptionLabel.setText(plugin.getContentConfiguration().getTransactionDetailsDescriptionFieldLabelText());
        descriptionLabel.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        //The instructions on how to dispute the transaction
        TextViewBody instructions = (TextViewBody) view.findViewById(R.id.adsnac_tranaction_tv_instructions);
        instructions.setText(plugin.getContentConfiguration().getTransactionDetailsInstructions());
        instructions.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));

        // The only click handler on this screen; it sends the back action-bar button to goBack.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Has no body. The screen's one listener is installed in setContent instead.
     */
    private void setClickListeners() {

    }

}
