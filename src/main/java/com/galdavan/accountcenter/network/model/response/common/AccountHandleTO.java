/*
 * Serializable holder of one int division, settable by the setter or by the chaining withDivision.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class AccountHandleTO implements Serializable {
    /**
     * Primitive, so it reads 0 until set.
     */
    private int division;

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public AccountHandleTO withDivision(int division) {
        this.division = division;
        return this;
    }
}
