/*
 * Feeds a RecyclerView with either scheduled payments or transactions, revealing them three rows
 * at a time behind a tappable show-more footer. getItemCount, getItemViewType, isLastRow and
 * isShowButtonVisible all read the shared numberOfRowsShown and showMore state, and the footer's
 * click handler grows numberOfRowsShown and rebinds everything. Each data row stores its model
 * object as the view tag, which ViewHolder.onClick uses to call the matching OnItemClickListener
 * overload.
 */
package com.galdavan.accountcenter.ui.payments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.view.PaymentsOverviewListRowView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

import javax.inject.Inject;

public class PaymentsOverviewListsAdapter extends RecyclerView.Adapter<PaymentsOverviewListsAdapter.ViewHolder> {

    public final static int INCREMENT = 3;
    public final static int NORMAL = 0;
    public final static int FOOTER = 1;
    private final static String TAG = PaymentsOverviewListsAdapter.class.getSimpleName();
    @Inject ADSNACPlugin plugin;
    @Inject protected IAnalytics mAnalytics;
    Context context;
    /**
     * Holds ScheduledPayment or Transaction objects; the first element decides which row layout is
     * inflated for every data row.
     */
    private List<?> dataList;
    private boolean showMore = false;
    /**
     * Count of data rows revealed while paging is on; starts at zero and is raised to INCREMENT by
     * the first setDataList call.
     */
    private int numberOfRowsShown = 0;
    private OnItemClickListener listener;


    /**
     * used when adapter is intended for populating with list of scheduled payments or transactions
     *
     * @param dataList: list of scheduled payments or transactions to populate with
     * @param listener: interface click listener
     */
    public PaymentsOverviewListsAdapter(Context context, List<?> dataList, OnItemClickListener listener) {
        Injector.inject(this);
        this.context = context;
        this.listener = listener;
        setDataList(dataList);
    }

    private void showMorePayments(int increaseRowsShownBy) {
        numberOfRowsShown += increaseRowsShownBy;
    }

    public List<?> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Example: 7 items, 3 shown and showMore true give 4 rows, the last being the footer;
        // after two taps numberOfRowsShown is 9, the condition fails and all 7 items are counted
        // without a footer.
        if (numberOfRowsShown < dataList.size() && showMore) {
            return numberOfRowsShown + 1; //because we must add one row to display the show more button/row
        } else {
            return dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Once every item is shown, getItemCount stops below numberOfRowsShown, so no position
        // reaches the footer branch; while paging is off every position is a data row.
        if (position >= numberOfRowsShown && showMore) {
            return FOOTER;
        } else {
            return NORMAL;
        }
    }

    public long getMaximumNumberOfItems() {
        return dataList.size();
    }

    /**
     * used to determine if an individual row is the last row of the entire list of data.
     *
     * @param index: position of the row in question
     * @return: true if the row is the last row
     */
    public boolean isLastRow(int index) {
        // With 7 items and 3 shown, index 2 counts as last because the footer follows it; once all
        // rows are visible only index 6 does.
        return index == getMaximumNumberOfItems() - 1 || (isShowButtonVisible() && index == numberOfRowsShown - 1);
    }

    public boolean isShowButtonVisible() {
        return numberOfRowsShown < dataList.size() && showMore;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int type = getItemViewType(position);
        if (type == FOOTER) {
            // Replaces the listener the ViewHolder constructor set, so tapping the footer reveals
            // three more rows instead of dispatching by tag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePayments(INCREMENT);
                    notifyDataSetChanged();
                }
            });
        } else {
            setPaymentRowData(holder, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_rewards_activity_show_more, parent, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Only data rows reach this branch, and getItemCount is zero for an empty list, so
            // get(0) is read only when at least one item exists.
            if (dataList.get(0) instanceof ScheduledPayment) {
                v = inflater.inflate(R.layout.ads_item_payment_overview_scheduled, null);
            } else if (dataList.get(0) instanceof Transaction) {
                v = inflater.inflate(R.layout.ads_item_payment_overview_completed, null);
            }
        }
        return new ViewHolder(v, listener);
    }

    public void setDataList(List<?> list) {
        this.dataList = list;
        // Only the first call seeds the page size and notifies; later calls swap the list without
        // resetting numberOfRowsShown and without notifying the RecyclerView here.
        if (numberOfRowsShown == 0) {
            showMorePayments(INCREMENT);
            notifyDataSetChanged();
        }
    }

    public void setPaymentRowData(ViewHolder holder, int position) {
        // The cast requires both data-row layouts to have a PaymentsOverviewListRowView at their
        // root.
        final PaymentsOverviewListRowView row = (PaymentsOverviewListRowView) holder.itemView;
        if (dataList.get(position) instanceof ScheduledPayment) {
            ScheduledPayment payment = (ScheduledPayment) dataList.get(position);
            String dateLabel;
            if (payment.getStatus().equals("Processing")) {
                dateLabel = Utility.formatDate(payment.getTranDate(), "MM/dd/yyyy") + " (Processing)";
            } else {
                dateLabel = Utility.formatDate(payment.getTranDate(), "MM/dd/yyyy");
            }
            final String ellipseText = "..." + Utility.formatAccountEnding(payment.getCheckingEndingIn());
            String nickName;
            if (payment.getStatus().equals("ScheduledDebit")) {
                nickName = (String) plugin.getContentConfigurationMap().get("paymentTypeDebitCardText");
            } else {
                nickName = Utility.formatEmptyNickname(plugin.getContentConfigurationMap(), payment.getNickname());
            }

            //once the submessage view is laid out, truncate the nickname so that it fits together with the account ending
            final String ultimateValueToDisplay = nickName;
            //this is the value we need to ellipsize
            row.getSubmessage().post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the submessage view is laid out, later than the untruncated text
                    // set below, so this truncated value replaces it. Example: if 20 characters
                    // fit and ellipseText is 7 characters long, the nickname is cut to 13
                    // characters and the account ending is kept whole.
                    int length = Utility.getNumberOfCharacterToFitTextView(context, row.getSubmessage(), ellipseText + ultimateValueToDisplay);
                    row.setSubmessageText(Utility.truncateString(ultimateValueToDisplay, length - ellipseText.length()) + ellipseText); //truncated nickname + ellipsed value
                }
            });
            row.setSubmessageText(nickName + ellipseText); //untruncated text until the view is measured
            row.setValue(payment.getAmount().toString());
            // The tag is what ViewHolder.onClick reads to pick the listener overload.
            row.setTag(payment);
            row.setLabel(dateLabel);
            boolean isBadBankAccount = Utility.isItABadBankAccount(payment.getAchStatus());
            if (isBadBankAccount) {
                // Tracked on every bind of such a row, so scrolling or notifyDataSetChanged can
                // report it again.
                mAnalytics.trackAction("nac.badBankAcctAlert");
            }
            row.setDetailArrowImage(isBadBankAccount);
        } else if (dataList.get(position) instanceof Transaction) {
            Transaction transaction = (Transaction) dataList.get(position);
            row.setValue(transaction.getAmount().toString());
            row.setTag(transaction);
            row.setLabel(Utility.formatDate(transaction.getPostedDate(), "MM/dd/yyyy"));
        }
        row.setDetailArrowVisibility(View.VISIBLE);
        row.setLastRow(isLastRow(position));
        row.setClickable(true);
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        // Toggling paging changes both the item count and the footer position, so the whole list
        // is rebound.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        public void onItemClick(ScheduledPayment item);
        public void onItemClick(Transaction item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener listener;
        public View itemView;
        public ViewHolder(View v, OnItemClickListener listener) {
            super(v);
            this.itemView = v;
            this.listener = listener;
            v.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A tag of any other type, or none, produces no callback.
            if ((v.getTag()) instanceof ScheduledPayment)
                listener.onItemClick((ScheduledPayment) v.getTag());
            else if ((v.getTag()) instanceof Transaction)
                listener.onItemClick((Transaction) v.getTag());
        }
    }

}
