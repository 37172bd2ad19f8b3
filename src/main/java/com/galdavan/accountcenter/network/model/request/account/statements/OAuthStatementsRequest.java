/*
 * OAuth variant of the statement list. It adds nothing to OAuthRequest except the
 * StatementsRequest type.
 */
package com.galdavan.accountcenter.network.model.request.account.statements;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public class OAuthStatementsRequest extends OAuthRequest<BaseRequest> implements StatementsRequest {
}
