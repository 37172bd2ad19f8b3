/*
 * Account-center device-registration request; only initialize sets the body, building it from the
 * stored client name, the session id and the option's text.
 */
package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACRegisterComputerRequest extends AccountCenterRequest<Request> implements RegisterComputerRequest {

    public ACRegisterComputerRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
        // The only account-center request shown that turns the network-error flag on.
        setShowsNetworkError(true);
    }

    @Override
    public RegisterComputerRequest initialize(final String sessionId, final RegisterComputerOption registerComputerOption) {
        // The option enum is sent as its toString text, so a null option throws a
        // NullPointerException here.
        this.request = new Request(clientName, sessionId, registerComputerOption.toString());
        return this;
    }
}
