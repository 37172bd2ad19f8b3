package com.galdavan.accountcenter.network.model.request.login.registerpaperless;

/**
 * Paperless states (ENROLLED, NOT_ENROLLED) and the actions that reach them (ENROLL, UNENROLL).
 */
public enum EnrollmentType {
    ENROLLED,
    NOT_ENROLLED,
    ENROLL,
    UNENROLL
}
