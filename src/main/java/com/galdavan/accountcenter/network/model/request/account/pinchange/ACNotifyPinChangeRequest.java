/*
 * Account Center variant of the PIN-change notice. It passes the mediation and the client name to
 * its base and builds no request body of its own.
 */
package com.galdavan.accountcenter.network.model.request.account.pinchange;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACNotifyPinChangeRequest extends AccountCenterRequest<BaseRequest> implements NotifyPinChangeRequest {

    public ACNotifyPinChangeRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
