/*
 * Body of the OAuth username lookup. It holds only the AccountLookupInfo built by the OAuth
 * variant, and the constructor stores it as given, so a null value stays null.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

public class Request extends BaseRequest {
    private AccountLookupInfo accountLookupInfo;

    public Request(final AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }

    public AccountLookupInfo getAccountLookupInfo() {
        return accountLookupInfo;
    }

    public void setAccountLookupInfo(AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }
}
