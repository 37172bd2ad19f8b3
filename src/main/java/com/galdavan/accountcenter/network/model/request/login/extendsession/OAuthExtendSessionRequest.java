/*
 * OAuth variant of the session keep-alive. Its body carries the session id with a null client
 * name.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthExtendSessionRequest extends OAuthRequest<Request> implements ExtendSessionRequest {

    @Override
    public ExtendSessionRequest initialize(final String jSessionId) {
        this.request = new Request(null, jSessionId);
        return this;
    }
}
