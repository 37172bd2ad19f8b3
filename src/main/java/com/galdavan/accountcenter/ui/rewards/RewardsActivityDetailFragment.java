/*
 * Shows one rewards transaction as a vertical list of label and value rows. newInstance stores the
 * transaction in the argument bundle as a Serializable, and onCreate reads it back. onCreateView
 * then adds the rows in a fixed order, using labels from the plugin's content configuration, and
 * every value passes through addRow. onResume shows the action bar with the transaction details
 * title and a left button that calls goBack.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.network.model.response.rewards.common.PointsRewardsTransaction;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Detail of one rewards activity row: date, location, type, amount and points, one labelled row
 * each, under the transaction detail labels; empty values give no row.
 */
public class RewardsActivityDetailFragment extends ADSNACFragment {

    /**
     * The same key is used by newInstance to write the transaction and by onCreate to read it
     * back. The two must match, or the transaction is lost.
     */
    private static final String REWARDS_ACTIVITY_TRANSACTION = "REWARDS_ACTIVITY_TRANSACTION";

    private PointsRewardsTransaction transaction;
    private LinearLayout rowContainer;
    private final StringUtility stringUtility = new StringUtility();

    public static RewardsActivityDetailFragment newInstance(PointsRewardsTransaction transaction) {
        RewardsActivityDetailFragment fragment = new RewardsActivityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(REWARDS_ACTIVITY_TRANSACTION, transaction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // transaction stays null when the fragment has no arguments. onCreateView reads its
            // fields without checking, so the fragment relies on being created through
            // newInstance.
            transaction = (PointsRewardsTransaction) bundle.getSerializable(REWARDS_ACTIVITY_TRANSACTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ads_fragment_rewards_activity_detail, container, false);
        rowContainer = (LinearLayout) view.findViewById(R.id.adsnac_rewards_activity_detail_container);

        Content content = plugin.getContentConfiguration();
        addRow(content.getTransactionDetailsDateFieldLabelText(), Utility.formatDate(transaction.getTransactionDate(), "MM/dd/yyyy"));
        addRow(content.getTransactionDetailsLocationFieldLabelText(), transaction.getLocation());
        addRow(content.getTransactionDetailsDescriptionFieldLabelText(), transaction.getTransactionType());
        // currency turns a null amount into null, so addRow skips the amount row instead of
        // formatting nothing.
        addRow(content.getTransactionDetailsAmountFieldLabelText(), currency(transaction.getGrossAmount()));
        // The null check comes before formatting, so the formatter never receives a null, and a
        // transaction without points simply has no points row.
        addRow(content.getSecureHomeRewardsFieldLabelText(),
                transaction.getTotalPoints() == null ? null : stringUtility.formatIntegerToWholeNumber(transaction.getTotalPoints()));
        // Styling runs only when at least one row was added. The first row loses its top bar and
        // the last is marked as the last row. With a single row, both calls apply to the same
        // view.
        if (rowContainer.getChildCount() > 0) {
            ((ListRowView) rowContainer.getChildAt(0)).disableTopBar();
            ((ListRowView) rowContainer.getChildAt(rowContainer.getChildCount() - 1)).setLastRow(true);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(plugin.getContentConfiguration().getTransactionDetailsTitle());
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void addRow(String label, String value) {
        // An empty value creates no row at all. The first and last row styling in onCreateView
        // therefore falls on the rows actually shown.
        if (Utility.isNullOrEmpty(value)) {
            return;
        }
        ListRowView row = new ListRowView(getActivity(), null);
        row.setLabel(label);
        row.setValue(value);
        rowContainer.addView(row);
    }

    private String currency(Integer amount) {
        if (amount == null) {
            return null;
        }
        // The integer is passed as its decimal string; for example, 1250 is handed to
        // getCurrencyValueFromString as "1250".
        return stringUtility.getCurrencyValueFromString(amount.toString());
    }
}
