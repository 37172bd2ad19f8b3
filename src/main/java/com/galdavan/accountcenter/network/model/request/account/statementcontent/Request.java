/*
 * Body of the statement PDF request, used by both variants. The constructor wraps the client name
 * and account id in a new AccountIdentifier and keeps the tid and statement run date beside it.
 * The identifier's account number, device id and access token are left null.
 */
package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private String tid;
    private String statementRunDate;

    /**
     * Both variants call this constructor. The OAuth one passes a null client name, which is
     * stored as it is. For example, ("X", "123", tid, date) gives an identifier with client name X
     * and account id 123.
     */
    public Request(final String clientName, final String accountId, final String tid, final String statementRunDate) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        this.tid = tid;
        this.statementRunDate = statementRunDate;
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStatementRunDate() {
        return statementRunDate;
    }

    public void setStatementRunDate(String statementRunDate) {
        this.statementRunDate = statementRunDate;
    }
}
