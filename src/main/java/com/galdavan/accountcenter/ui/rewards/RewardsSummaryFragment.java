/*
 * Shows a list of rewards summary rows and switches between a blocked placeholder, a retry link,
 * the list and a no-data view according to event-bus messages. onCreateView inflates the layout
 * and attaches an empty adapter. If transactions already arrived during an earlier view, it fills
 * the rows straight away. A rewards transactions request event shows the blocked state, an error
 * event shows the retry link, and an update event rebuilds the rows from the transaction manager's
 * map. Each rebuild also replaces the footer showing the post date.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Subscribe;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RewardsTransactionsUpdated;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.ACGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.OAuthGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.rewards.RewardsRowGenerator;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.SimpleRow;
import com.galdavan.accountcenter.ui.SimpleRowArrayAdapter;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.utility.InvalidFormatException;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RewardsSummaryFragment extends ADSNACFragment {

    private static final String REWARD_SUMMARY_ROW_NAMESPACE = "rewardSummaryRow";
    private static final String ROW_KEY_NAME = "rewardSummaryRows";

    @Inject
    RewardsRowGenerator rewardsRowGenerator;

    @Inject
    RewardsTransactionManager rewardsTransactionManager;

    private View postDateFooterView;
    private LinearLayout rewardsSummaryContent;
    private LayoutInflater layoutInflater;
    private ListView rewardsSummaryListView;
    private RelativeLayout rewardsSummaryBlocked;
    private RelativeLayout rewardsRetryContent;
    private SimpleRowArrayAdapter simpleRowArrayAdapter;
    private ADSTextViewLink rewardsRetryTextLink;
    /**
     * Lives on the fragment rather than the view, so it still reads true when the view is
     * recreated after data arrived.
     */
    private boolean rewardsTransactionsAvailable;
    private StringUtility stringUtility;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.ads_fragment_rewards_summary, container, false);
        stringUtility = new StringUtility();

        rewardsSummaryContent = (LinearLayout) view.findViewById(R.id.ads_rewards_summary_content);
        rewardsSummaryBlocked = (RelativeLayout) view.findViewById(R.id.ads_rewards_summary_blocked);
        rewardsRetryContent = (RelativeLayout) view.findViewById(R.id.ads_data_request_retry_content);
        rewardsRetryTextLink = (ADSTextViewLink) view.findViewById(R.id.ads_data_request_failure_retry_link);

        configureRewardsSummaryAdapter();
        // The adapter was just recreated empty, so rows already received must be regenerated here
        // or the list would stay blank.
        if (rewardsTransactionsAvailable) {
            reloadRows();
            rewardsSummaryBlocked.setVisibility(View.GONE);
            rewardsSummaryContent.setVisibility(View.VISIBLE);
        }

        rewardsRetryTextLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Retry only posts a new request; the request handlers below then hide the retry
                // link and show the blocked state.
                bus.post(requestFactory.create(GetRewardsTransactionsRequest.class));
            }
        });

        mAnalytics.trackState("NAC:Secure:RewardsOverview:SummaryTab");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void configureRewardsSummaryAdapter () {
        simpleRowArrayAdapter = new SimpleRowArrayAdapter(this.getContext(), new ArrayList<SimpleRow>());
        rewardsSummaryListView = (ListView) view.findViewById(R.id.ads_rewards_summary_list_view);
        rewardsSummaryListView.setAdapter(simpleRowArrayAdapter);
    }

    @Subscribe
    public void onRewardsTransactionsUpdated(RewardsTransactionsUpdated event) {
        reloadRows();
        rewardsSummaryBlocked.setVisibility(View.GONE);
        rewardsSummaryContent.setVisibility(View.VISIBLE);
        // Recorded so that a later onCreateView repopulates the list without waiting for another
        // update event.
        rewardsTransactionsAvailable = true;
    }

    @Subscribe
    public void onGetRewardsTransactionsRequest(OAuthGetRewardsTransactionsRequest event)
    {
        rewardsRetryContent.setVisibility(View.GONE);
        rewardsSummaryBlocked.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onGetRewardsTransactionsRequest(ACGetRewardsTransactionsRequest event)
    {
        rewardsRetryContent.setVisibility(View.GONE);
        rewardsSummaryBlocked.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onGetRewardsTransactionsError(GetRewardsTransactionsError event) {
        // A failed request replaces the blocked placeholder with the retry link; the content area
        // is left as it was.
        rewardsSummaryBlocked.setVisibility(View.GONE);
        rewardsRetryContent.setVisibility(View.VISIBLE);

    }

    private void reloadRows() {
        // The row key and namespace constants are passed to the generator together with the
        // manager's current rewards map, so every reload reflects the latest map.
        List<SimpleRow> rewardSummaryRows = rewardsRowGenerator.generateRewardsSummaryRows(ROW_KEY_NAME, REWARD_SUMMARY_ROW_NAMESPACE, rewardsTransactionManager.getMosaicRewardsMap());

        simpleRowArrayAdapter.clear();
        simpleRowArrayAdapter.addAll(rewardSummaryRows);
        // The previous footer is removed before a new one is added; otherwise each reload would
        // stack another post-date footer under the list.
        if (null != postDateFooterView) {
            rewardsSummaryListView.removeFooterView(postDateFooterView);
        }
        addPostDate();
        simpleRowArrayAdapter.notifyDataSetChanged();
        // isEmpty counts only adapter rows, so a footer alone still leads to the no-data message.
        if (simpleRowArrayAdapter.isEmpty())
        {
            displayNoRewardsDataMessage();
        }
        else
        {
            rewardsSummaryListView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.ads_rewards_summary_no_data).setVisibility(View.GONE);
        }
    }

    private void addPostDate() {

        try {
            // The footer appears only when the map holds a postDate entry; otherwise the list has
            // no footer after this reload.
            if (null != rewardsTransactionManager.getMosaicRewardsMap().get("postDate")) {
                // Takes the configured update message template and replaces its postDate
                // placeholder with the date formatted as "shortdate". An InvalidFormatException
                // from this step skips the footer and only prints the stack trace.
                String postDateFooterText = TemplateString.with((String) plugin.getContentConfigurationMap().get("rewardsOverviewUpdateMessage"))
                        .replace("postDate", stringUtility.getFormattedString("shortdate", rewardsTransactionManager.getMosaicRewardsMap().get("postDate")))
                        .done();
                createPostDateTextView(postDateFooterText);
                rewardsSummaryListView.addFooterView(postDateFooterView);
                // A ColorDrawable with color 0 is fully transparent, so overscrolling past the
                // footer draws nothing.
                rewardsSummaryListView.setOverscrollFooter(new ColorDrawable(0));
            }
        }
        catch (InvalidFormatException e) {
            e.printStackTrace();
        }
    }

    private void createPostDateTextView(String postDateString) {
        // Inflated with no parent because the ListView attaches it later as a footer.
        postDateFooterView = layoutInflater.inflate(R.layout.ads_footer_text_view, null);

        TextView textView = (TextView) postDateFooterView.findViewById(R.id.ads_footer_text_view);
        textView.setText(postDateString);
        textView.setOnClickListener(null);
    }

    private void displayNoRewardsDataMessage() {
        // This is the reverse of the non-empty branch in reloadRows, which shows the list and
        // hides the no-data view.
        View listView = view.findViewById(R.id.ads_rewards_summary_list_view);
        listView.setVisibility(View.GONE);

        View noDataView = view.findViewById(R.id.ads_rewards_summary_no_data);
        noDataView.setVisibility(View.VISIBLE);
    }
}
