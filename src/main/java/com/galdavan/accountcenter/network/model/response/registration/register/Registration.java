/*
 * Serializable registration record: the account handle object, the email, its status and the
 * mobile phone. Every field has a plain getter and setter plus a with-method that assigns and
 * returns this same instance, so several values can be set in one chained expression. Nothing is
 * checked on assignment; any field may be null.
 */
package com.galdavan.accountcenter.network.model.response.registration.register;

import com.galdavan.accountcenter.network.model.response.common.AccountHandleTO;
import java.io.Serializable;

public class Registration implements Serializable {
    private AccountHandleTO accountHandleTO;
    private String email;
    /**
     * Kept as a raw string; no set of allowed values is enforced in this class.
     */
    private String emailStatus;
    private String mobilePhone;

    public AccountHandleTO getAccountHandleTO() {
        return accountHandleTO;
    }

    public void setAccountHandleTO(AccountHandleTO accountHandleTO) {
        this.accountHandleTO = accountHandleTO;
    }

    /**
     * Chaining variant: assigns, then returns this, so calls like
     * withEmail(...).withMobilePhone(...) build one object.
     */
    public Registration withAccountHandleTO(AccountHandleTO accountHandleTO) {
        this.accountHandleTO = accountHandleTO;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public Registration withEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
        return this;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Registration withMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }
}
