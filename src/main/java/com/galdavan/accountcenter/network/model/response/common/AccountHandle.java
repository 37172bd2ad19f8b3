/*
 * Serializable holder for an account's id, number and csprmLevelIssue value, with plain getters
 * and setters and no checks on any of them.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class AccountHandle implements Serializable {
    /**
     * Boxed Long, so it stays null when no id was set rather than defaulting to zero.
     */
    private Long accountId;
    private String accountNo;
    private String csprmLevelIssue;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCsprmLevelIssue() {
        return csprmLevelIssue;
    }

    public void setCsprmLevelIssue(String csprmLevelIssue) {
        this.csprmLevelIssue = csprmLevelIssue;
    }
}
