/*
 * Handles single sign-on requests posted on the Otto bus by calling SingleSignOnAPI with a
 * TypedErrorHandlingCallback typed to each operation's error class. Both handlers take an
 * authorization value from the request itself, and only link also sends the session id from
 * BaseService.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnFederatedLoginRequest;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnLinkRequest;
import com.galdavan.accountcenter.network.model.response.error.SingleSignOnFederatedLoginError;
import com.galdavan.accountcenter.network.model.response.error.SingleSignOnLinkError;

import javax.inject.Inject;

public class SingleSignOnService extends BaseService {

    @Inject
    protected SingleSignOnAPI singleSignOnAPI; 

    public SingleSignOnService() {
        // Injection comes before registration, so singleSignOnAPI is set before either handler can
        // run.
        Injector.inject(this);
        bus.register(this);        
    }

    @Subscribe
    public void federatedLogin(SingleSignOnFederatedLoginRequest request) {
        // Besides the request, this call sends only the request's own authorization value, the
        // client and the channel, with no session id.
        singleSignOnAPI.federatedLogin(request, request.getAuthorization(),
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request,
                        SingleSignOnFederatedLoginError.class));
    }

    @Subscribe
    public void link(SingleSignOnLinkRequest request) {
        singleSignOnAPI.link(request, 
                getSessionId(), 
                request.getAuthorization(), 
                getClient(), 
                getChannel(),
                new TypedErrorHandlingCallback<>(request, SingleSignOnLinkError.class));
    }

}
