/*
 * OAuth request that records a feature's state for a platform; unlike the initialize-based
 * requests, it builds its body once, in the constructor.
 */
package com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthRecordFeatureStateRequest extends OAuthRequest<Request> {

    public OAuthRecordFeatureStateRequest(final String feature, final String platform, final String state) {
        this.request = new Request(feature, platform, state);
    }
}
