/*
 * Fills the summary bar's text views from the injected plugin once, at construction, with no later
 * refresh. The balance comes from the account's unbilled history data and the available credit
 * from its credit limit. The pending total is computed here from the account's transaction list.
 * Each amount is set only when its source object exists, while the labels and the disclaimer come
 * from the content configuration. Both constructors run the same initialization.
 */
package com.galdavan.accountcenter.ui.view.Transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

import javax.inject.Inject;

/**
 * Summary bar heading the transaction history when "enableTransactionSummaryBar" is on: current
 * balance, available credit, the total of pending transactions (when the functional flag
 * "enableViewPendingTransactions" is on; "transactionSummaryBarNoPendingValue" when there are
 * none) and the "transactionSummaryBarDisclaimer" text.
 */
public class TransactionBarView extends LinearLayout {

    /**
     * May be null, in which case the bar shows only its inflated layout.
     */
    @Inject
    protected ADSNACPlugin plugin;

    public TransactionBarView(Context context) {
        super(context);
        initializeView(context);
    }

    public TransactionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    private void initializeView(Context context) {
        Injector.inject(this);
        // Orientation is set before inflation so that the inflated children stack vertically.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ads_view_transaction_bar, this);
        // When any of these is missing, the bar returns right after inflation and keeps the
        // layout's default texts with the pending section visible.
        if (plugin == null || plugin.getContentConfiguration() == null || plugin.getUser() == null || plugin.getUser().getAccount() == null) {
            return;
        }
        Account account = plugin.getUser().getAccount();

        setText(R.id.adsnac_transaction_bar_tv_balance_label, plugin.getContentConfiguration().getCreditSummaryCurrentBalanceFieldLabelText());
        // Without history or unbilled data, the balance label is still set but the amount keeps
        // the layout's text.
        if (account.getAccountHistoryData() != null && account.getAccountHistoryData().getUnbilledData() != null) {
            setText(R.id.adsnac_transaction_bar_tv_balance, Utility.formatAmount(account.getAccountHistoryData().getUnbilledData().getBalanceAllPlans()));
        }
        setText(R.id.adsnac_transaction_bar_tv_available_label, plugin.getContentConfiguration().getCreditSummaryAvailableCreditFieldLabelText());
        if (account.getCreditLimit() != null) {
            setText(R.id.adsnac_transaction_bar_tv_available, Utility.formatAmount(account.getCreditLimit().getAvailableCredit()));
        }

        View pendingContainer = findViewById(R.id.adsnac_transaction_bar_pending_container);
        // When the flag is off, the whole pending container is hidden, label included.
        if (Utility.getBooleanFromString((String) plugin.getFunctionalConfigurationMap().get("enableViewPendingTransactions"))) {
            setText(R.id.adsnac_transaction_bar_tv_pending_label, (String) plugin.getContentConfigurationMap().get("pendingTransactionsSubTitleText"));
            Double pending = getPendingTotal(account.getTransactions());
            // A null total (nothing pending) shows the configured placeholder. Offsetting items
            // still give a number: a pending 50 charge and a pending 50 payment sum to 0.0, which
            // is shown as a formatted amount.
            setText(R.id.adsnac_transaction_bar_tv_pending, pending != null ? Utility.formatAmount(pending)
                    : (String) plugin.getContentConfigurationMap().get("transactionSummaryBarNoPendingValue"));
        } else {
            pendingContainer.setVisibility(View.GONE);
        }
        setText(R.id.adsnac_transaction_bar_tv_disclaimer, (String) plugin.getContentConfigurationMap().get("transactionSummaryBarDisclaimer"));

        // Uses the same style key as the search bar, so both bars get the same background. A
        // missing or blank colour keeps the layout's background.
        if (plugin.getStyleConfigurationMap() != null && !Utility.isNullOrBlank((String) plugin.getStyleConfigurationMap().get("searchSummaryBarBackgroundColor"))) {
            setBackgroundColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("searchSummaryBarBackgroundColor")));
        }
    }

    /**
     * Sum of the pending transactions (credits and payments subtracted), or null when none is
     * pending.
     */
    private Double getPendingTotal(List<Transaction> transactions) {
        if (transactions == null) {
            return null;
        }
        // The total starts as null so that "nothing pending" can be told apart from a sum of zero.
        Double total = null;
        for (Transaction transaction : transactions) {
            // Skips null entries, entries whose pending flag is not TRUE (null counts as not
            // pending) and entries without an amount.
            if (transaction != null && Boolean.TRUE.equals(transaction.isPending()) && transaction.getAmount() != null) {
                // Credits and payments reduce the total: pending charges of 30 and 20 and a
                // pending payment of 15 give 30 + 20 - 15 = 35.
                boolean negate = Boolean.TRUE.equals(transaction.getCredit()) || Boolean.TRUE.equals(transaction.isPayment());
                // The first matching transaction starts the sum from 0.
                total = (total == null ? 0d : total) + (negate ? -transaction.getAmount() : transaction.getAmount());
            }
        }
        return total;
    }

    /**
     * Expects each id to name a TextView in the inflated layout; the cast fails otherwise.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
