/*
 * OAuth request that records digital card access; it adds nothing to OAuthRequest beyond its
 * BaseRequest body.
 */
package com.galdavan.accountcenter.network.model.request.usagetracking;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthDigitalCardAccessRequest extends OAuthRequest<BaseRequest> implements DigitalCardAccessRequest {
}
