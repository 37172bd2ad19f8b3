/*
 * Wraps the lookup values in a new WebUser and leaves its password null.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.WebUser;

public class Login {
    private WebUser webUser;

    public Login(final String userName, final IdentificationType identificationType, final String identificationValue,
                 final String postalCode) {
        webUser = new WebUser();
        webUser.setUsername(userName);
        // A null type gives a null id type instead of an exception. Otherwise the enum name is
        // stored, for example SIN.
        webUser.setIdType(identificationType == null ? null : identificationType.toString());
        webUser.setIdValue(identificationValue);
        webUser.setPostalCode(postalCode);
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }
}
