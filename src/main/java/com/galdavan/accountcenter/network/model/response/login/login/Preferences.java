/*
 * Serializable holder of a single paperless enrollment flag.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

public class Preferences implements Serializable {
    /**
     * Boxed Boolean, so null marks an unset value apart from false.
     */
    private Boolean paperlessEnrollment;

    public Boolean getPaperlessEnrollment() {
        return paperlessEnrollment;
    }

    public void setPaperlessEnrollment(Boolean paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
    }
}
