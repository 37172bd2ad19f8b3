/*
 * Serializable holder of one enrollment flag, set and read through plain accessors.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

public class MobileData implements Serializable {
    /**
     * Boxed Boolean, so null means unset, distinct from false.
     */
    private Boolean enrolled;

    public Boolean getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }
}
