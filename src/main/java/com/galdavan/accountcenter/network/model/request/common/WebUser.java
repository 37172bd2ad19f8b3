/*
 * Credentials and lookup data for a web user. The forgot-username Login sets the username, id
 * type, id value and postal code, and leaves the password null.
 */
package com.galdavan.accountcenter.network.model.request.common;

public class WebUser {
    private String username;
    private String password;
    /**
     * A String, not an enum. Login stores an IdentificationType's name here, such as SSN, or null.
     */
    private String idType;
    private String idValue;
    private String postalCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdValue() {
        return idValue;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
