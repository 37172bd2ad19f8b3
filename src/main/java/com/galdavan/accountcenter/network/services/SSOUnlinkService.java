/*
 * Turns an SSOUnlinkRequest posted on the Otto bus into the unlink network call. The constructor
 * injects the API and the bus, then registers, so unlink runs for each such request posted after
 * construction. Replies and failures are handled by a TypedErrorHandlingCallback built from the
 * request and SSOUnlinkError.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.sso.SSOUnlinkRequest;
import com.galdavan.accountcenter.network.model.response.error.SSOUnlinkError;
import com.squareup.otto.Subscribe;
import javax.inject.Inject;

/**
 * Removes the single sign-on link.
 */
public class SSOUnlinkService extends BaseService {

    @Inject
    protected SSOUnlinkAPI ssoUnlinkAPI;

    public SSOUnlinkService() {
        // bus is injected, so registering has to follow injection.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void unlink(final SSOUnlinkRequest request) {
        ssoUnlinkAPI.unlink(request, getSessionId(), getClient(), getChannel(),
                new TypedErrorHandlingCallback<>(request, SSOUnlinkError.class));
    }
}
