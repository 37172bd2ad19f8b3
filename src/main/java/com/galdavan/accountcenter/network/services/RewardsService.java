/*
 * Sends the two rewards requests posted on the Otto bus to RewardsAPI, each with the session id,
 * client and channel from BaseService. Unlike the other services, it uses dedicated callback
 * classes, RewardsCertificatesCallback and RewardsTransactionsCallback, which post their own
 * results and errors.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.ACGetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.ACGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;

import javax.inject.Inject;

/**
 * Provides rewards services.
 */
public class RewardsService extends BaseService {

    @Inject
    protected RewardsAPI rewardsAPI;

    @Inject
    protected RewardsTransactionManager rewardsTransactionManager;

    public RewardsService() {
        // Injection comes first, so rewardsAPI is set before the bus can hand a request to either
        // handler.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void getRewardsCertificates(ACGetRewardsCertificateRequest request) {
        rewardsAPI.rewardscertificate(request, 
                getSessionId(), 
                getClient(), 
                getChannel(),
                new RewardsCertificatesCallback(request, GetRewardsCertificateError.class));
    }

    @Subscribe
    public void getRewardsTransactions(ACGetRewardsTransactionsRequest request) {
        // On success, RewardsTransactionsCallback reads the raw response body again to attach the
        // mosaic rewards map before it posts the response.
        rewardsAPI.rewardstransactions(request, 
                getSessionId(), 
                getClient(), 
                getChannel(),
                new RewardsTransactionsCallback(request, GetRewardsTransactionsError.class)); 
    } 

}
