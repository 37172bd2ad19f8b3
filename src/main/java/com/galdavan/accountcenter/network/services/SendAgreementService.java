/*
 * Bridges the bus to SendAgreementAPI. Once constructed, the service is injected and registered,
 * and each ACSendAgreementRequest posted afterwards is sent with the current session, client and
 * channel from BaseService. The reply or failure goes to a TypedErrorHandlingCallback built with
 * the request and SendAgreementError.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.sendagreement.ACSendAgreementRequest;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.squareup.otto.Subscribe;
import javax.inject.Inject;

/**
 * Account Center: emails an accepted agreement to the user.
 */
public class SendAgreementService extends BaseService {

    @Inject
    protected SendAgreementAPI sendAgreementAPI;

    public SendAgreementService() {
        // bus is injected, so registering has to follow injection.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void sendAgreement(final ACSendAgreementRequest request) {
        sendAgreementAPI.sendagreement(request, getSessionId(), getClient(), getChannel(),
                new TypedErrorHandlingCallback<>(request, SendAgreementError.class));
    }
}
