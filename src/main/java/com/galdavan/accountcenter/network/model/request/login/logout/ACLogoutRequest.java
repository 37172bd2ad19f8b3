/*
 * Account-center logout request with no body fields of its own and the plain BaseRequest as its
 * body type; it only hands the mediation and client name to AccountCenterRequest.
 */
package com.galdavan.accountcenter.network.model.request.login.logout;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACLogoutRequest extends AccountCenterRequest<BaseRequest> implements LogoutRequest {

    public ACLogoutRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
