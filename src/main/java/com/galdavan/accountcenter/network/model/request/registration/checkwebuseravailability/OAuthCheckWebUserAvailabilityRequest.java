/*
 * OAuth request for checking web user availability; it adds nothing to OAuthRequest beyond the
 * BaseRequest body.
 */
package com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthCheckWebUserAvailabilityRequest extends OAuthRequest<BaseRequest> {
}
