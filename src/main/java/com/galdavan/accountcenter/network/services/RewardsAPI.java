/*
 * Declares the two rewards calls as asynchronous Retrofit POSTs, one for certificates and one for
 * transactions. Both send the request as the body along with the same three headers: the session
 * cookie, plus the client and channel strings as x-accountcenter-client and
 * x-accountcenter-channel. Results come back only through the callback, typed as the matching
 * response class.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.ACGetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.ACGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Account Center rewards service.
 */
public interface RewardsAPI {

    /**
     * GetRewardsCertificateResponse is the type that RewardsCertificatesManager subscribes to on
     * the bus.
     */
    @POST("/accountcenter/rewardsservice/rewardscertificates")
    void rewardscertificate(@Body ACGetRewardsCertificateRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<GetRewardsCertificateResponse> callback);

    @POST("/accountcenter/rewardsservice/rewardstransactions")
    void rewardstransactions(@Body ACGetRewardsTransactionsRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<GetRewardsTransactionsResponse> callback);
}
