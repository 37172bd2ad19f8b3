/*
 * Serializable record of one rewards certificate: its number, pin code, whole-number amount,
 * fulfil and expiry dates, and redeemed flag. The fields are plain values with getters and setters
 * and no checks, so any may be null.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import java.io.Serializable;
import java.util.Date;

public class RewardsCertificate implements Serializable {
    /**
     * Kept as a string, so leading zeros survive.
     */
    private String certificateNo;
    private String pinCode;
    /**
     * Boxed Integer, so null means absent, not zero.
     */
    private Integer rewardAmt;
    /**
     * java.util.Date is mutable and the getter hands back this same object, so a caller changing
     * it changes the stored value.
     */
    private Date fulfillDate;
    private Date expireDate;
    private String redeemInd;

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public Integer getRewardAmt() {
        return rewardAmt;
    }

    public void setRewardAmt(Integer rewardAmt) {
        this.rewardAmt = rewardAmt;
    }

    public Date getFulfillDate() {
        return fulfillDate;
    }

    public void setFulfillDate(Date fulfillDate) {
        this.fulfillDate = fulfillDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * "Y" when the certificate was redeemed.
     */
    public String getRedeemInd() {
        return redeemInd;
    }

    public void setRedeemInd(String redeemInd) {
        this.redeemInd = redeemInd;
    }
}
