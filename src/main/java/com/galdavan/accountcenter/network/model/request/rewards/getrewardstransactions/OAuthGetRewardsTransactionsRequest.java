/*
 * OAuth request for the rewards transactions; it adds nothing to OAuthRequest beyond its
 * BaseRequest body.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthGetRewardsTransactionsRequest extends OAuthRequest<BaseRequest> implements GetRewardsTransactionsRequest {
}
