/*
 * Holds the login flag of the account-data fetch. The flag is boxed, so it may be null as well as
 * true or false.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

public class Login {
    private Boolean loginFlag;

    public Login(final Boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    public Boolean getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(Boolean loginFlag) {
        this.loginFlag = loginFlag;
    }
}
