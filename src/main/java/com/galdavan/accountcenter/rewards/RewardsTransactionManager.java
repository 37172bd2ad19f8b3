package com.galdavan.accountcenter.rewards;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RewardsTransactionsUpdated;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;
import com.galdavan.accountcenter.network.model.response.rewards.common.PointsRewardsTransaction;
import com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds the last rewards transactions response: the typed mosaic rewards (points activity) and
 * the same data as plain maps parsed from the raw body (read by the summary rows). Each new
 * response is announced with RewardsTransactionsUpdated.
 */
public class RewardsTransactionManager {

    @Inject
    Bus bus;

    private MosaicRewards mosaicRewards;
    private Map<String, ?> mosaicRewardsMap;

    public RewardsTransactionManager() {
        // Injection must run before register, since bus is null until then.
        Injector.inject(this);
        bus.register(this);
    }

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public Map<String, ?> getMosaicRewardsMap() {
        return mosaicRewardsMap;
    }

    @Subscribe
    public void onGetRewardsTransactionsResponse(GetRewardsTransactionsResponse response) {
        Response rewardsResponse = response.getResponse();
        mosaicRewards = rewardsResponse.getMosaicRewards() != null ? rewardsResponse.getMosaicRewards() : new MosaicRewards();
        // A response without points activity reads as an empty activity list.
        if (mosaicRewards.getPointRewardsTransactionList() == null) {
            mosaicRewards.setPointRewardsTransactionList(new ArrayList<PointsRewardsTransaction>());
        }
        mosaicRewardsMap = rewardsResponse.getMosaicRewardsMap() != null ? rewardsResponse.getMosaicRewardsMap() : new HashMap<String, Object>();
        bus.post(new RewardsTransactionsUpdated());
    }
}
