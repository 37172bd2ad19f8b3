/*
 * Serializable pair of reward lists, certificates and points transactions, used as the body of
 * both the certificate reply and the transactions reply. Either list stays null when not set, and
 * each setter keeps the given list reference rather than a copy.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import java.io.Serializable;
import java.util.List;

public class MosaicRewards implements Serializable {
    private List<RewardsCertificate> rewardsCertificateList;
    private List<PointsRewardsTransaction> pointRewardsTransactionList;

    public List<RewardsCertificate> getRewardsCertificateList() {
        return rewardsCertificateList;
    }

    public void setRewardsCertificateList(List<RewardsCertificate> rewardsCertificateList) {
        this.rewardsCertificateList = rewardsCertificateList;
    }

    public List<PointsRewardsTransaction> getPointRewardsTransactionList() {
        return pointRewardsTransactionList;
    }

    public void setPointRewardsTransactionList(List<PointsRewardsTransaction> pointRewardsTransactionList) {
        this.pointRewardsTransactionList = pointRewardsTransactionList;
    }
}
