package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Enrolls the account in the mobile (digital) card.
 */
public interface MobileEnrollmentRequest extends NetworkRequest {
}
