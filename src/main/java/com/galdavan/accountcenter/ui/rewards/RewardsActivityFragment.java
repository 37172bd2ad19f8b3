/*
 * Shows the user's point rewards transactions in a list, and switches between a blocked panel, a
 * retry panel, the list and a no-data message according to bus events. The adapter is built once
 * in onCreate and reattached to each new view. onCreateView injects the manager, wires the views
 * and the retry link, and replays the last update if data already arrived. Request events show the
 * blocked panel, an error event shows the retry panel, and an update event reads the manager's
 * cached rewards to fill or hide the list.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RewardsTransactionsUpdated;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.ACGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.OAuthGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayout;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;

import javax.inject.Inject;

public class RewardsActivityFragment extends ADSNACFragment {
	@Inject
	RewardsTransactionManager rewardsTransactionManager;

	private RecyclerView recyclerView;
	private RewardsActivityAdapter activityAdapter;
	/**
	 * Set once the first update is drawn, so a view rebuilt later redraws from the manager
	 * straight away instead of waiting for another event.
	 */
	private boolean rewardsTransactionsAvailable;
	private RelativeLayout rewardsActivityBlocked;
	private ADSRelativeLayout rewardsRetryContent;
	private ADSTextViewLink rewardsRetryTextLink;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityAdapter = new RewardsActivityAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Fills rewardsTransactionManager, which onRewardsTransactionsUpdated reads when it is
		// replayed near the end of this method.
		Injector.inject(this);

		view = layoutInflater.inflate(R.layout.ads_fragment_rewards_activity, viewGroup, false);
		recyclerView = (RecyclerView)view.findViewById(R.id.adsnac_rewards_activity_recycler_view);
		rewardsRetryTextLink = (ADSTextViewLink)view.findViewById(R.id.ads_data_request_failure_retry_link);
		rewardsActivityBlocked = (RelativeLayout)view.findViewById(R.id.adsnac_rewards_activity_blocked);
		rewardsRetryContent = (ADSRelativeLayout)view.findViewById(R.id.ads_data_request_retry_content);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(activityAdapter);

		rewardsRetryTextLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts a fresh request from requestFactory on the bus. If the request is one of
				// the two types handled below, this fragment's own handlers hide the retry panel
				// and show the blocked panel.
				bus.post(requestFactory.create(GetRewardsTransactionsRequest.class));
			}
		});

		if (rewardsTransactionsAvailable) {
			// The handler never reads its event argument, so passing null just redraws from the
			// manager's cached data.
			onRewardsTransactionsUpdated(null);
		}

		return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
	}

	@Subscribe
	public void onGetRewardsTransactionsError(GetRewardsTransactionsError getRewardsTransactionsError) {
		rewardsActivityBlocked.setVisibility(View.GONE);
		rewardsRetryContent.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onGetRewardsTransactionsRequest(ACGetRewardsTransactionsRequest getRewardsTransactionsRequest) {
		rewardsRetryContent.setVisibility(View.GONE);
		rewardsActivityBlocked.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onGetRewardsTransactionsRequest(OAuthGetRewardsTransactionsRequest oAuthGetRewardsTransactionsRequest) {
		rewardsRetryContent.setVisibility(View.GONE);
		rewardsActivityBlocked.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onRewardsTransactionsUpdated(RewardsTransactionsUpdated rewardsTransactionsUpdated) {
		// Redraws from the manager's current rewards; rewards and its transaction list must be
		// non-null. Example: an empty list hides the RecyclerView and shows the no-data view,
		// while three entries are handed to the adapter and the list is shown. Either way the
		// content panel becomes visible and the blocked panel is hidden.
		MosaicRewards rewards = rewardsTransactionManager.getMosaicRewards();

		if (rewards.getPointRewardsTransactionList().size() > 0) {
			activityAdapter.setTransactions(rewards.getPointRewardsTransactionList());
			recyclerView.setVisibility(View.VISIBLE);
			view.findViewById(R.id.adsnac_rewards_activity_no_data).setVisibility(View.GONE);
		}
		else {
			recyclerView.setVisibility(View.GONE);
			view.findViewById(R.id.adsnac_rewards_activity_no_data).setVisibility(View.VISIBLE);
		}

		rewardsTransactionsAvailable = true;

		view.findViewById(R.id.adsnac_rewards_activity_content).setVisibility(View.VISIBLE);
		view.findViewById(R.id.adsnac_rewards_activity_blocked).setVisibility(View.GONE);
	}
}
