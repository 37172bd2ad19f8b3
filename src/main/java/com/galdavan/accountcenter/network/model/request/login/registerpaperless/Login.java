/*
 * Paperless-registration login part whose only content is a PreferencesTO holding the chosen
 * enrollment type.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.request.common.PreferencesTO;

public class Login {

    @Expose
    private PreferencesTO preferencesTO;

    public Login(final EnrollmentType enrollmentType) {
        // Each Login gets its own PreferencesTO, created here with the enrollment selection
        // already set.
        preferencesTO = new PreferencesTO();
        preferencesTO.setPaperlessEnrollmentSelection(enrollmentType);
    }

    public PreferencesTO getPreferencesTO() {
        return preferencesTO;
    }

    public void setPreferencesTO(PreferencesTO preferencesTO) {
        this.preferencesTO = preferencesTO;
    }

}
