/*
 * OAuth mobile enrollment request; its body type is Request and all of its behavior comes from
 * OAuthRequest.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthMobileEnrollmentRequest extends OAuthRequest<Request> implements MobileEnrollmentRequest {
}
