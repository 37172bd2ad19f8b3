/*
 * Account validation payload of four text fields. The constructor turns the id type enum into
 * text, and the getters and setters pass values through unchanged.
 */
package com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

public class Request extends BaseRequest {
    private String accountNo;
    private String idType;
    private String idValue;
    private String zip;

    public Request(final String accountNo, final IdentificationType idType, final String idValue, final String zip) {
        this.accountNo = accountNo;
        // A null id type is kept as null. Any other value is stored as its toString() text, so
        // setIdType later takes text directly.
        this.idType = idType == null ? null : idType.toString();
        this.idValue = idValue;
        this.zip = zip;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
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

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
