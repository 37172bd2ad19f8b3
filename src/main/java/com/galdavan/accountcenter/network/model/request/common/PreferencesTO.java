/*
 * Carries two preferences: the register-computer choice and the paperless enrollment selection.
 */
package com.galdavan.accountcenter.network.model.request.common;

import com.galdavan.accountcenter.network.model.request.login.registerpaperless.EnrollmentType;

public class PreferencesTO {
    /**
     * This is a String rather than the RegisterComputerOption enum, so its value is not checked
     * here.
     */
    private String registerComputerOption;
    /**
     * Because this is typed as EnrollmentType, it is limited to that enum's values or null, unlike
     * the option above.
     */
    private EnrollmentType paperlessEnrollmentSelection;

    public String getRegisterComputerOption() {
        return registerComputerOption;
    }

    public void setRegisterComputerOption(String registerComputerOption) {
        this.registerComputerOption = registerComputerOption;
    }

    public EnrollmentType getPaperlessEnrollmentSelection() {
        return paperlessEnrollmentSelection;
    }

    public void setPaperlessEnrollmentSelection(EnrollmentType paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection;
    }
}
