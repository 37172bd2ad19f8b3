/*
 * Plain holder for the return code and status strings; neither value is parsed or checked here.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * Return code and status that every response carries.
 */
public class ClientReturnHeader implements Serializable {
    private String returnCode;
    private String returnStatus;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Sets the field on this same instance and returns it, so calls chain: new
     * ClientReturnHeader().withReturnCode(code).withReturnStatus(status) fills both fields.
     */
    public ClientReturnHeader withReturnCode(String returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public ClientReturnHeader withReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
        return this;
    }
}
