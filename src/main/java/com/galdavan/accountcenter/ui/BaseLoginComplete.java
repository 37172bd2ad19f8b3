package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;

/**
 * The result of a login, handed to SignInManager to finish the sign-in (EULA, out-of-band code,
 * success). Username, key and password are null when the login was federated.
 */
public class BaseLoginComplete {

    private final LoginDTO loginDTO;
    private final String username;
    private final EncryptedKey encryptedKey;
    protected String userPassword;

    public BaseLoginComplete(LoginDTO loginDTO, String username, EncryptedKey encryptedKey) {
        this.loginDTO = loginDTO;
        this.username = username;
        this.encryptedKey = encryptedKey;
    }

    public LoginDTO getLoginDTO() {
        return loginDTO;
    }

    public String getUsername() {
        return username;
    }

    public EncryptedKey getEncryptedKey() {
        return encryptedKey;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
