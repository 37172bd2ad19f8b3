/*
 * Callback for the rewards certificate call that keeps the inherited success handling and replaces
 * the failure handling. When the call fails, it posts a new GetRewardsCertificateError on the bus
 * that carries the RetrofitError.
 */
package com.galdavan.accountcenter.network.services;

import retrofit.RetrofitError;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;

public class RewardsCertificatesCallback extends TypedErrorHandlingCallback<GetRewardsCertificateResponse> {

    /**
     * Constructor for the callback.
     *
     * @param request
     * @param errorClass
     */
    public RewardsCertificatesCallback(NetworkRequest request,
            Class<? extends GetRewardsCertificateError> errorClass) {
        super(request, errorClass);
    }

    @Override
    public void failure(RetrofitError error) {
        // The error object is created here and the RetrofitError is attached before posting, so
        // subscribers can read the failure details from it.
        GetRewardsCertificateError certificateError = new GetRewardsCertificateError();
        certificateError.setRetrofitError(error);
        bus.post(certificateError);
    }
}
