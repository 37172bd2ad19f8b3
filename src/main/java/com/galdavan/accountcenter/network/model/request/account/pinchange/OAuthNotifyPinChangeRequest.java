/*
 * OAuth variant of the PIN-change notice. It takes everything from OAuthRequest and adds no body.
 */
package com.galdavan.accountcenter.network.model.request.account.pinchange;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthNotifyPinChangeRequest extends OAuthRequest<BaseRequest> implements NotifyPinChangeRequest {
}
