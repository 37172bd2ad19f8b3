/*
 * Certificate reply: the BaseResponse fields plus the MosaicRewards lists, null until set.
 */
package com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;

public class Response extends BaseResponse {
    private MosaicRewards mosaicRewards;

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public void setMosaicRewards(MosaicRewards mosaicRewards) {
        this.mosaicRewards = mosaicRewards;
    }
}
