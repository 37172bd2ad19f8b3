/*
 * Wraps the OAuth rewards certificate reply under one response field. Unlike the non-OAuth
 * certificate reply, the nested Response holds the certificate list directly rather than inside
 * MosaicRewards.
 */
package com.galdavan.accountcenter.network.model.response.rewards;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import java.util.List;

public class OAuthGetRewardsCertificateResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested so it needs no outer instance; the list reference is stored as given and reads
     * null until set.
     */
    public static class Response extends BaseResponse {
        private List<RewardsCertificate> rewardsCertificateList;

        public List<RewardsCertificate> getRewardsCertificateList() {
            return rewardsCertificateList;
        }

        public void setRewardsCertificateList(List<RewardsCertificate> rewardsCertificateList) {
            this.rewardsCertificateList = rewardsCertificateList;
        }
    }
}
