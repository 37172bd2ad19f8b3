/*
 * ListView adapter that binds each transaction into a ListRowView inflated from layoutResource. A
 * null list is replaced by an empty one, so getCount and getItem never see null. getView picks one
 * of three row kinds (filler, no-transactions placeholder, real transaction) and marks the final
 * position as the last row.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the transaction history: description, amount (credits and payments negated, as on the
 * detail screen) and date. The no-transactions placeholder shows only its description, filler
 * rows stay blank; neither opens anything. A real row opens the transaction's detail screen.
 */
public class TransactionHistoryAdapter extends BaseAdapter {

    @Inject
    protected ADSNACPlugin plugin;

    private final Context context;
    private final int layoutResource;
    private List<Transaction> transactions;

    public TransactionHistoryAdapter(Context context, int layoutResource, List<Transaction> transactions) {
        Injector.inject(this);
        this.context = context;
        this.layoutResource = layoutResource;
        setTransactions(transactions);
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions != null ? transactions : new ArrayList<Transaction>();
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Transaction getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across a setTransactions call.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a ListRowView for this cast. Every branch below resets label,
        // value, submessage and click handling, because a recycled row keeps whatever its previous
        // position set.
        ListRowView row = (ListRowView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutResource, parent, false));
        final Transaction transaction = getItem(position);

        // Filler is tested first, so a transaction flagged as both filler and placeholder shows
        // blank.
        if (transaction.getEmptyOrDummy()) {
            row.setLabel("");
            row.setValue("");
            row.setSubmessageText("");
            row.setOnClickListener(null);
            row.setClickable(false);
        } else if (transaction.isNoTransaction()) {
            row.setLabel(transaction.getDescription());
            row.setValue("");
            row.setSubmessageText("");
            row.setOnClickListener(null);
            row.setClickable(false);
        } else {
            row.setLabel(transaction.getDescription() != null ? transaction.getDescription() : "");
            Double amount = transaction.getAmount();
            // An amount of 25.0 with credit TRUE is formatted from -25.0. A null credit or payment
            // flag counts as false, and a null amount is passed on unchanged.
            boolean negate = amount != null && (Boolean.TRUE.equals(transaction.getCredit()) || Boolean.TRUE.equals(transaction.isPayment()));
            row.setValue(Utility.formatAmount(negate ? Double.valueOf(-amount) : amount));
            String date = Utility.formatDate(transaction.getTranDate(), "MM/dd/yyyy");
            String pendingText = (String) plugin.getContentConfigurationMap().get("pendingTransactionsSubTitleText");
            // A missing or blank pending text leaves the date alone even for a pending
            // transaction.
            if (Boolean.TRUE.equals(transaction.isPending()) && !Utility.isNullOrBlank(pendingText)) {
                date = date + " " + pendingText;
            }
            row.setSubmessageText(date);
            // setOnClickListener also makes the view clickable again, undoing setClickable(false)
            // left on a recycled placeholder or filler row.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.getFragmentController().changeFragments(TransactionDetailFragment.newInstance(transaction),
                            TransitionType.SLIDE_HORIZONTAL);
                }
            });
        }
        // With three rows only position 2 is marked last; every other row passes false, which
        // clears the mark on a recycled last row.
        row.setLastRow(position == getCount() - 1);
        return row;
    }
}
