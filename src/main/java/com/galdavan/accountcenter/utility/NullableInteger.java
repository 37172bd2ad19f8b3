package com.galdavan.accountcenter.utility;

/**
 * A number from a service response that may be missing; a missing number holds null, not zero.
 */
public class NullableInteger {
    private Integer integer;

    public Integer getInteger() {
        return integer;
    }

    public void setInteger(Integer integer) {
        this.integer = integer;
    }
}
