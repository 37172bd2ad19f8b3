/*
 * Login part of the verify-identification-code body: a WebUser holding the username, a
 * PreferencesTO holding the register-computer option, and the out-of-band token. The constructor
 * builds fresh WebUser and PreferencesTO objects, and the setters can later replace any of the
 * three parts.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

@SuppressWarnings("unused")
public class Login {

    @Expose
    private WebUser webUser;
    @Expose
    private PreferencesTO preferencesTO;
    @Expose
    private String outOfBandToken;

    /**
     * No password is taken: this part carries only the username, the option and the token.
     */
    public Login(final String username,final String registerComputerOption,
                 final String outOfBandToken) {
        this.webUser = new WebUser();
        this.webUser.setUsername(username);
        this.preferencesTO = new PreferencesTO();
        this.preferencesTO.setRegisterComputerOption(registerComputerOption);
        this.outOfBandToken = outOfBandToken;
    }

    public String getOutOfBandToken() {
        return outOfBandToken;
    }

    public PreferencesTO getPreferencesTO() {
        return preferencesTO;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setOutOfBandToken(String outOfBandToken) {
        this.outOfBandToken = outOfBandToken;
    }

    public void setPreferencesTO(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

}
