/*
 * Request body for starting out-of-band authentication: an account identifier holding only the
 * client name, plus a Login part built from the user name, delivery method and request source.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private Login login;

    /**
     * Only the client name goes on the identifier, while the user name, delivery method and
     * request source all go into the Login part.
     */
    public Request(final String clientName, final String userName, final String tokenDeliveryMethod, final String requestSource) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        login = new Login(userName, tokenDeliveryMethod, requestSource);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
