/*
 * Account Center variant of the full account fetch. It uses GetAccountDataError as its error type
 * and answers through a GetAccountDataResponse callback. Unlike the OAuth variant, it builds its
 * body in the constructor, with the client name and FALSE where the OAuth variant passes its
 * loginFlag.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.error.GetAccountDataError;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;

public class ACGetAccountDataRequest extends AccountCenterRequestWithCallback<Request, GetAccountDataResponse> implements GetAccountDataRequest {

    public ACGetAccountDataRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName, GetAccountDataError.class);
        this.request = new Request(clientName, Boolean.FALSE);
    }
}
