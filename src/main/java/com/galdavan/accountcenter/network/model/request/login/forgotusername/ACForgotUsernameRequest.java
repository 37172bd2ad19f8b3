/*
 * Account Center variant of the username lookup. The constructor turns on the network-error flag,
 * which defaults to false in the base, so a failure with no HTTP response shows the network error
 * view.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACForgotUsernameRequest extends AccountCenterRequest<Request> implements ForgotUsernameRequest {

    public ACForgotUsernameRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
        setShowsNetworkError(true);
    }

    @Override
    public ForgotUsernameRequest initialize(final String userNameOrAccountNumber, final IdentificationType identificationType,
                                            final String identificationValue, final String postalCode) {
        // Builds the body from the client name and all four lookup values. Until this runs, the
        // body is null.
        this.request = new Request(clientName, userNameOrAccountNumber, identificationType, identificationValue, postalCode);
        return this;
    }
}
