/*
 * Account Center request for verifying an identification code, with network errors shown. Each
 * initialize overload replaces the body with a new Request, one with a password and one without.
 * Both give null as the first argument and pass their other arguments in the order received.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACVerifyIdentificationCodeRequest extends AccountCenterRequest<Request>
    implements VerifyIdentificationCodeRequest {

    public ACVerifyIdentificationCodeRequest(final Mediation mediation,
                                             final String clientName) {
        super(mediation,clientName);
        setShowsNetworkError(true);
    }

    /**
     * Returns the stored body typed as this package's Request.
     */
    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public VerifyIdentificationCodeRequest initialize(final String deviceId, final String userName,
                                                      final String password, final String registerComputerOption, final String outOfBandToken) {
        this.request = new Request(null, deviceId, userName, password, registerComputerOption, outOfBandToken);
        return this;
    }

    @Override
    public VerifyIdentificationCodeRequest initialize(final String deviceId, final String userName,
                                                      final String registerComputerOption, final String outOfBandToken) {
        // There is no password here, so the body is built by the five-argument Request
        // constructor.
        this.request = new Request(null, deviceId, userName, registerComputerOption, outOfBandToken);
        return this;
    }
}
