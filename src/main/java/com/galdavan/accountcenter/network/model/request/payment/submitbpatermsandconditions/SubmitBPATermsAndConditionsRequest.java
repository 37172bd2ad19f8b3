package com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Records that the user accepted the bill pay agreement.
 */
public interface SubmitBPATermsAndConditionsRequest extends NetworkRequest {
}
