/*
 * Builds the body of a forgot-username request. The constructor puts the client name into an
 * AccountIdentifier and the user's identification details into a Login built in one step. Both
 * parts are marked @Expose for Gson and can be replaced through the setters.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

public class Request extends BaseRequest{


    /**
     * Created at declaration, so it already exists when the constructor body calls setClientName
     * on it.
     */
    @Expose
    private AccountIdentifier accountIdentifier = new AccountIdentifier();
    @Expose
    private Login login;

    public Request(String clientName, String userName, IdentificationType identificationType, String identificationValue,
            String postalCode) {
        accountIdentifier.setClientName(clientName);
        login = new Login(userName, identificationType, identificationValue, postalCode);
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


}
