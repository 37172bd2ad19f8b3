/*
 * OAuth paperless body with a single string selection, unlike the account-center body, which takes
 * the EnrollmentType enum; callers supply the text themselves, and nothing here checks it against
 * the enum names.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class Request extends BaseRequest {
    private String paperlessEnrollmentSelection;

    public Request(final String paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection;
    }

    public String getPaperlessEnrollmentSelection() {
        return paperlessEnrollmentSelection;
    }

    public void setPaperlessEnrollmentSelection(String paperlessEnrollmentSelection) {
        this.paperlessEnrollmentSelection = paperlessEnrollmentSelection;
    }
}
