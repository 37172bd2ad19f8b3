/*
 * Account-center paperless request; initialize replaces the body with one built from the stored
 * client name and the enrollment type, then returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACRegisterPaperlessRequest extends AccountCenterRequest<Request> implements RegisterPaperlessRequest {

    public ACRegisterPaperlessRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public RegisterPaperlessRequest initialize(final EnrollmentType enrollmentType) {
        // Each call builds a new body, so calling initialize twice keeps only the last enrollment
        // type.
        this.request = new Request(clientName, enrollmentType);
        return this;
    }
}
