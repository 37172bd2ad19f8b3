/*
 * OAuth counterpart of the Account Center verify-identification-code request, building the same
 * two Request shapes with a null first argument. It extends the raw OAuthRequest, so the base
 * class holds the body untyped.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthVerifyIdentificationCodeRequest extends OAuthRequest
    implements VerifyIdentificationCodeRequest {

    @Override
    public Request getRequest() {
        // The cast works because both initialize overloads store a Request; any other object
        // stored there would raise ClassCastException.
        return (Request) this.request;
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
        this.request = new Request(null, deviceId, userName, registerComputerOption, outOfBandToken);
        return this;
    }
}
