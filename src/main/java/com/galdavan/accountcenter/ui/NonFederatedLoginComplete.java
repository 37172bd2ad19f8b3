package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;

/**
 * Bus event posted by the sign-in screen when a username/password (or PIN) login has answered.
 */
public class NonFederatedLoginComplete extends BaseLoginComplete {

    public NonFederatedLoginComplete(LoginDTO loginDTO, String username, EncryptedKey encryptedKey) {
        super(loginDTO, username, encryptedKey);
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
