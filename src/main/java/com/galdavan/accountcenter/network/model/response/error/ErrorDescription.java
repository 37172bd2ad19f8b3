/*
 * Flat holder for the fields parsed out of an error description: a return code, a username, and
 * the oob email, its status and a phone ending. All five are Strings, stored and returned as
 * given. It neither extends nor uses BaseResponse, so no ClientReturnHeader is involved.
 */
package com.galdavan.accountcenter.network.model.response.error;

/**
 * JSON carried in the error_description of a token endpoint error.
 */
public class ErrorDescription {
    private String returnCode;
    private String username;
    private String oobEmail;
    private String oobEmailStatus;
    /**
     * Kept as a String, so leading zeros in the ending are not lost.
     */
    private String oobPhoneEndingIn;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOobEmail() {
        return oobEmail;
    }

    public void setOobEmail(String oobEmail) {
        this.oobEmail = oobEmail;
    }

    public String getOobEmailStatus() {
        return oobEmailStatus;
    }

    public void setOobEmailStatus(String oobEmailStatus) {
        this.oobEmailStatus = oobEmailStatus;
    }

    public String getOobPhoneEndingIn() {
        return oobPhoneEndingIn;
    }

    public void setOobPhoneEndingIn(String oobPhoneEndingIn) {
        this.oobPhoneEndingIn = oobPhoneEndingIn;
    }
}
