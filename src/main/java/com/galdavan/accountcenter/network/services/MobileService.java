/*
 * Listens on the event bus for enrollment requests and forwards each to MobileAPI with the session
 * cookie, client and channel read from BaseService. The result goes to a
 * TypedErrorHandlingCallback that keeps the request and uses MobileServiceError as its error type.
 * The constructor has to inject before it registers, or the subscriber would run with no API.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.mobile.ACMobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.response.error.MobileServiceError;
import com.squareup.otto.Subscribe;
import javax.inject.Inject;

/**
 * Account Center mobile enrollment.
 */
public class MobileService extends BaseService {

    /**
     * Filled by Injector.inject in the constructor; null before that call.
     */
    @Inject
    protected MobileAPI mobileAPI;

    public MobileService() {
        // bus is injected, so registering has to follow injection.
        Injector.inject(this);
        bus.register(this);
    }

    /**
     * Runs for each ACMobileEnrollmentRequest posted on the bus once the constructor has
     * registered this object.
     */
    @Subscribe
    public void enroll(final ACMobileEnrollmentRequest request) {
        // Session, client and channel are read at call time, so each request uses the current
        // session cookie.
        mobileAPI.enroll(request, getSessionId(), getClient(), getChannel(),
                new TypedErrorHandlingCallback<>(request, MobileServiceError.class));
    }
}
