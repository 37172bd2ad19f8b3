/*
 * Body of the keep-alive request: an AccountIdentifier that holds only the client name and the
 * session id.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;

    /**
     * The client name may be null, as the OAuth variant passes it. The session id goes into the
     * access-token field, and the account id, account number and device id stay null.
     */
    public Request(final String clientName, final String jSessionId) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccessToken(jSessionId);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }
}
