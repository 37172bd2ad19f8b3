/*
 * A phone number with its type string. Both are set at construction and can be changed later, and
 * the class is serializable like Identification.
 */
package com.galdavan.accountcenter.network.model.request.common;

import java.io.Serializable;

public class MobilePhone implements Serializable {
    private String number;
    /**
     * A free string that is not checked against any set of values.
     */
    private String type;

    public MobilePhone(final String number, final String type) {
        this.number = number;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
