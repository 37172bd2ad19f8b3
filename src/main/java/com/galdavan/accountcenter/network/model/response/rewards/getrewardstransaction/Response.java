/*
 * Transactions reply: the BaseResponse fields plus the MosaicRewards lists from the JSON body, and
 * a second, transient map view of the same data filled from the raw body. Per name the map holds a
 * TreeMap keyed by Integer, which iterates in ascending key order: entries put as 3, 1, 2 come
 * back as 1, 2, 3.
 */
package com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;
import java.util.Map;
import java.util.TreeMap;

public class Response extends BaseResponse {
    private MosaicRewards mosaicRewards;

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public void setMosaicRewards(MosaicRewards mosaicRewards) {
        this.mosaicRewards = mosaicRewards;
    }

    /**
     * Filled by RewardsTransactionsCallback from the raw body; not part of the JSON model.
     */
    private transient Map<String, TreeMap<Integer, String>> mosaicRewardsMap;

    /**
     * Returns null until setMosaicRewardsMap runs; since the field is transient, serialization
     * that honours the modifier leaves it out.
     */
    public Map<String, TreeMap<Integer, String>> getMosaicRewardsMap() {
        return mosaicRewardsMap;
    }

    public void setMosaicRewardsMap(Map<String, TreeMap<Integer, String>> mosaicRewardsMap) {
        this.mosaicRewardsMap = mosaicRewardsMap;
    }
}
