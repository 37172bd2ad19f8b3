/*
 * OAuth request for the rewards certificates; it adds nothing to OAuthRequest beyond its
 * BaseRequest body.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthGetRewardsCertificateRequest extends OAuthRequest<BaseRequest> implements GetRewardsCertificateRequest {
}
