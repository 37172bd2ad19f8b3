/*
 * Turns an enrollment type into the OAuth paperless request body, translating the two state values
 * into upper-cased action names.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth.Request;

public class OAuthRegisterPaperlessRequest extends OAuthRequest<Request> implements RegisterPaperlessRequest {

    @Override
    public RegisterPaperlessRequest initialize(final EnrollmentType enrollmentType) {
        // For example, ENROLLED sends the upper-cased text of ENROLL and NOT_ENROLLED sends that
        // of UNENROLL. Any other type is sent as its own toString, and a null type throws
        // NullPointerException in that last branch.
        if (enrollmentType == EnrollmentType.ENROLLED) {
            this.request = new Request(EnrollmentType.ENROLL.toString().toUpperCase());
        }
        else if (enrollmentType == EnrollmentType.NOT_ENROLLED) {
            this.request = new Request(EnrollmentType.UNENROLL.toString().toUpperCase());
        }
        else {
            this.request = new Request(enrollmentType.toString());
        }
        return this;
    }
}
