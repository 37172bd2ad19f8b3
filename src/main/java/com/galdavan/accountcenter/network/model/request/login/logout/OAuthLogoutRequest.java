/*
 * OAuth logout request with a BaseRequest body type; all of its behavior, construction included,
 * comes from OAuthRequest.
 */
package com.galdavan.accountcenter.network.model.request.login.logout;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthLogoutRequest extends OAuthRequest<BaseRequest> implements LogoutRequest {
}
