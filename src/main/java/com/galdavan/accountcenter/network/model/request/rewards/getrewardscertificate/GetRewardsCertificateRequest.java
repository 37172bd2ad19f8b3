package com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Fetches the rewards certificates of the signed-in account.
 */
public interface GetRewardsCertificateRequest extends NetworkRequest {
}
