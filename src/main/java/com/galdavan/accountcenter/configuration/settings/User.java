package com.galdavan.accountcenter.configuration.settings;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.common.Account;

/**
 * The signed-in user: the account data, and for a password sign-in the username and the key the
 * stored copy of this user is encrypted with. The key itself is not written with the user.
 */
public class User {
    @Expose private Account account;
    @Expose private String username;
    private transient EncryptedKey encryptedKey;

    public User(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public EncryptedKey getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(EncryptedKey encryptedKey) {
        this.encryptedKey = encryptedKey;
    }
}
