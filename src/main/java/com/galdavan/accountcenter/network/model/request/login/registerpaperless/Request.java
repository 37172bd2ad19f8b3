/*
 * Paperless body: an identifier carrying only the client name, plus a Login part built from the
 * enrollment type enum.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private Login login;

    public Request(final String clientName, final EnrollmentType enrollmentType) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        // The enum is passed on as an enum, not as text, and any of its four values, whether a
        // state or an action, is accepted here.
        login = new Login(enrollmentType);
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
