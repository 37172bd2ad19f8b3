/*
 * Add-bank-account body: an identifier with the client name and account id, using the payment
 * package's AccountIdentifier rather than the common one, plus a BankAccount with the nickname,
 * routing number and account number.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.AccountIdentifier;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private BankAccount bankAccount;

    /**
     * Every field is copied straight from the arguments; accountId is a boxed Long, so a null is
     * accepted and stored as null.
     */
    public Request(final String clientName, final Long accountId, final String nickname, final String routingNo,
                   final String accountNo) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        bankAccount = new BankAccount();
        bankAccount.setNickname(nickname);
        bankAccount.setRoutingNo(routingNo);
        bankAccount.setAccountNo(accountNo);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }
}
