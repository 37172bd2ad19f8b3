/*
 * Serializable wrapper around a single UserFlags map, which is itself a HashMap and so is
 * serializable as well.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class BusinessRules implements Serializable {
    private UserFlags userFlags;

    public UserFlags getUserFlags() {
        return userFlags;
    }

    public void setUserFlags(UserFlags userFlags) {
        this.userFlags = userFlags;
    }
}
