package com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Fetches the rewards summary and points activity of the signed-in account.
 */
public interface GetRewardsTransactionsRequest extends NetworkRequest {
}
