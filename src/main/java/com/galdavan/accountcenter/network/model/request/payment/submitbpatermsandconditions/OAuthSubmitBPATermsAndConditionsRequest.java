/*
 * OAuth form of the bill pay terms request; it adds nothing to OAuthRequest and uses a plain
 * BaseRequest body.
 */
package com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthSubmitBPATermsAndConditionsRequest extends OAuthRequest<BaseRequest> implements SubmitBPATermsAndConditionsRequest {
}
