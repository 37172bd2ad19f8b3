/*
 * OAuth form of the scheduled payments request; it adds nothing to OAuthRequest and uses a plain
 * BaseRequest body.
 */
package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthScheduledPaymentRequest extends OAuthRequest<BaseRequest> implements ScheduledPaymentRequest {
}
