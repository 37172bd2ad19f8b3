package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Enrolls the account in paperless statements or takes it out.
 */
public interface RegisterPaperlessRequest extends NetworkRequest {
    RegisterPaperlessRequest initialize(EnrollmentType enrollmentType);
}
