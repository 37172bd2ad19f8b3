/*
 * Holds the new account's nickname, routing number and account number; with no constructor, each
 * stays null until its setter runs, which Request does for all three.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

public class BankAccount {
    private String nickname;
    private String routingNo;
    private String accountNo;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoutingNo() {
        return routingNo;
    }

    public void setRoutingNo(String routingNo) {
        this.routingNo = routingNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
