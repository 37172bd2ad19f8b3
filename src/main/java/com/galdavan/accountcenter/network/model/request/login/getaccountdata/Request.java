/*
 * Builds the body of a get-account-data request: the constructor wraps the client name in a fresh
 * AccountIdentifier and the login flag in a Login. The JSON keys come from @SerializedName, so
 * renaming either field leaves the wire names unchanged. The plain setters replace a part; the
 * with methods do the same but return this, so replacements can be chained.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest{

    @SerializedName("accountIdentifier")
    private AccountIdentifier accountIdentifier;

    @SerializedName("login")
    private Login login;

    /**
     * The login flag is a boxed Boolean and is passed to Login exactly as given.
     */
    public Request(String clientName, Boolean loginFlag) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        login = new Login(loginFlag);
    }

    /**
     *
     * @return
     * The accountIdentifier
     */
    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    /**
     *
     * @return
     * The login
     */
    public Login getLogin() {
        return login;
    }

    /**
     *
     * @param accountIdentifier
     * The accountIdentifier
     */
    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     *
     * @param login
     * The login
     */
    public void setLogin(Login login) {
        this.login = login;
    }

    /**
     * Sets the field like setAccountIdentifier but returns this. For example, new Request(name,
     * true).withLogin(other) yields the same object with only its login replaced.
     */
    public Request withAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
        return this;
    }

    public Request withLogin(Login login) {
        this.login = login;
        return this;
    }
}
