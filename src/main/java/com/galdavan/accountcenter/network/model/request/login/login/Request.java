/*
 * JSON body of a login: an account identifier carrying the client name and device id, and a Login
 * carrying the credentials and cookie. The constructor builds both parts. The plain setters
 * replace them, while the with-variants do the same but return this for chaining.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {

    /**
     * SerializedName pins the JSON keys to these names even if the fields are renamed.
     */
    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;
    @SerializedName("login")
    private Login login;

    public Request(final String clientName, final String deviceId, final String username, final String password,
                   final String cookieName, final String cookieValue) {
        super();
        // Each body gets its own identifier, so changing one body's identifier leaves other bodies
        // alone.
        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
        this.accountIdentifier.setDeviceId(deviceId);
        this.login = new Login(username, password, cookieName, cookieValue);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public Login getLogin() {
        return login;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withLogin(Login login) {
        this.login = login;
        return this;
    }

}
