/*
 * Identifier with a client name and a boxed account id, both null until set; the add-bank-account
 * body uses this class too.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

public class AccountIdentifier {
    private String clientName;
    private Long accountId;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
}
