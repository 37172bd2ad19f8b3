/*
 * Feeds a RecyclerView with rewards transactions. setTransactions replaces the whole list and
 * redraws every row. onCreateViewHolder inflates a row, and its ViewHolder looks up the three text
 * views once. onBindViewHolder fills those views from the transaction at that position and sets a
 * click that builds a detail fragment for that same transaction. The click hands the fragment to
 * the fragment controller of the plugin injected in the constructor, so injection has to happen
 * before any row is tapped.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.rewards.common.PointsRewardsTransaction;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the rewards activity tab: date, where the points came from, and the points. A tap opens
 * the transaction's detail.
 */
public class RewardsActivityAdapter extends RecyclerView.Adapter<RewardsActivityAdapter.ViewHolder> {

    @Inject
    ADSNACPlugin plugin;

    /**
     * Starts empty, so getItemCount returns 0 and nothing is drawn before the first
     * setTransactions call.
     */
    private List<PointsRewardsTransaction> transactions = new ArrayList<PointsRewardsTransaction>();
    private final StringUtility stringUtility = new StringUtility();

    public RewardsActivityAdapter() {
        Injector.inject(this);
    }

    public void setTransactions(List<PointsRewardsTransaction> transactions) {
        // The given list is kept by reference. It must not be null, because getItemCount calls
        // size() on it directly.
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_item_rewards_activity, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final, so the listener below captures this position's own transaction. The listener is
        // set again on every bind, so a recycled row always opens the transaction it currently
        // shows.
        final PointsRewardsTransaction transaction = transactions.get(position);
        holder.date.setText(Utility.formatDate(transaction.getTransactionDate(), "MM/dd/yyyy"));
        holder.description.setText(describe(transaction));
        // Points go through the whole-number formatter. The detail screen formats them the same
        // way, so the list and the detail agree.
        holder.points.setText(stringUtility.formatIntegerToWholeNumber(transaction.getTotalPoints()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plugin.getFragmentController().changeFragments(
                        RewardsActivityDetailFragment.newInstance(transaction), TransitionType.SLIDE_HORIZONTAL);
            }
        });
    }

    /**
     * The location when there is one, else the transaction type.
     */
    static String describe(PointsRewardsTransaction transaction) {
        return Utility.isNullOrEmpty(transaction.getLocation()) ? transaction.getTransactionType() : transaction.getLocation();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView description;
        final TextView points;

        public ViewHolder(View row) {
            super(row);
            date = (TextView) row.findViewById(R.id.adsnac_rewards_activity_tv_date);
            description = (TextView) row.findViewById(R.id.adsnac_rewards_activity_tv_description);
            points = (TextView) row.findViewById(R.id.adsnac_rewards_activity_tv_points);
        }
    }
}
