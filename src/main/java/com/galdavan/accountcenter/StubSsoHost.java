package com.galdavan.accountcenter;

import com.galdavan.client.api.SsoHost;

/**
 * Stands for the SSO host when the host application gave none. Its user is unlinked and has no
 * trust state, and it has no credentials to give.
 */
public class StubSsoHost implements SsoHost {

    @Override
    public LinkState getLinkState() {
        return LinkState.UNLINKED;
    }

    @Override
    public UserState getUserState() {
        return null;
    }

    @Override
    public void getAccessKey(Callback callback) {
        callback.onFailure(new UnsupportedOperationException("No SsoHost was provided."));
    }

    @Override
    public void getSamlAssertion(SamlAssertionReason reason, Callback callback) {
        callback.onFailure(new UnsupportedOperationException("No SsoHost was provided."));
    }

    @Override
    public void linkStateChanged(LinkState linkState) {
    }
}
