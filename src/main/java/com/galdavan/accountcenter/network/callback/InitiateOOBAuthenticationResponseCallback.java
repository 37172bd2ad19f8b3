/*
 * Callback for the out-of-band authentication start request. Its failure handler shows an OK alert
 * with the configured send-code failure text instead of posting a HandleErrorRequest. It registers
 * itself on the bus as soon as it is built.
 */
package com.galdavan.accountcenter.network.callback;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.InitiateOOBAuthenticationRequest;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class InitiateOOBAuthenticationResponseCallback extends ErrorHandlingCallback<InitiateOOBAuthenticationResponse> {

    @Inject
    protected ADSNACPlugin plugin;

    public InitiateOOBAuthenticationResponseCallback(InitiateOOBAuthenticationRequest initiateOOBAuthenticationRequest) {
        super(initiateOOBAuthenticationRequest);
        // bus can be used here because the superclass constructor has already injected it.
        bus.register(this);
    }

    @Override
    protected ServiceErrorHandler getServiceErrorHandler(final BaseServiceError serviceError) {
        return new ServiceErrorHandler(serviceError) {
            @Override
            public void handle() {
                // Errors already marked handled, such as no-response network errors handed to the
                // presenter, get no alert.
                if (!serviceError.isHandled()) {
                    Utility.alertOK(plugin.getFragmentController().getActivity(), plugin
                            .getContentConfiguration().getOobSendCodeFailureText(), false);
                }
            }
        };
    }
}
