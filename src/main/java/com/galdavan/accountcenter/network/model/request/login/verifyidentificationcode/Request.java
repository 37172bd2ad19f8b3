/*
 * Body for verifying a one-time code: the identifier carries the client name and device id, and a
 * Login part carries the user name, register option and code, with the password added only by the
 * longer constructor.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private Login login;

    public Request(final String clientName, final String deviceId, final String userName, final String password,
                   final String registerComputerOption, final String outOfBandToken) {
        // Delegates to the five-argument constructor first, as Java requires, so login already
        // exists before its WebUser receives the password.
        this(clientName, deviceId, userName, registerComputerOption, outOfBandToken);
        login.getWebUser().setPassword(password);
    }

    /**
     * Without a password argument, this class never sets the WebUser password and leaves it as
     * Login sets it.
     */
    public Request(final String clientName, final String deviceId, final String userName, final String registerComputerOption,
                   final String outOfBandToken) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setDeviceId(deviceId);
        login = new Login(userName, registerComputerOption, outOfBandToken);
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
