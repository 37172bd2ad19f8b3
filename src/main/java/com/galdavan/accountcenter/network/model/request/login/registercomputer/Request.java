/*
 * Device-registration body: the identifier gets the client name and, as its access token, the
 * session id, while the register-computer option goes into a PreferencesTO.
 */
package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private PreferencesTO preferencesTO;

    public Request(final String clientName, final String sessionId, final String registerComputerOption) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        // The session id is stored in the accessToken field, so it travels under the access-token
        // name rather than as a separate session field.
        accountIdentifier.setAccessToken(sessionId);
        preferencesTO = new PreferencesTO();
        // The option arrives already as text, for example from RegisterComputerOption.toString in
        // ACRegisterComputerRequest.
        preferencesTO.setRegisterComputerOption(registerComputerOption);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public PreferencesTO getPreferencesTO() {
        return preferencesTO;
    }

    public void setPreferencesTO(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }
}
