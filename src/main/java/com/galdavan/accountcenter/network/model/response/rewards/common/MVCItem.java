/*
 * Serializable holder for one reward card's display data: account number, barcode type, images,
 * PIN, amount, and issue and expiry dates. Unlike the other response models, no field carries
 * @Expose. A Gson instance that handles only exposed fields would therefore skip every one of
 * them.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import java.io.Serializable;
import java.util.Date;

public class MVCItem implements Serializable
{
    private String accountNumber;
    private String barcodeType;
    private String cardImageUrl;
    private String digitalCardMessage;
    /**
     * Primitive, so it is false when never set, while the wrapper and object fields default to
     * null.
     */
    private boolean isMVC;
    private String pinCode;
    /**
     * An Integer, so it holds whole amounts only and is null when unset.
     */
    private Integer rewardAmount;
    private Date rewardExpireDate;
    private Date rewardIssueDate;
    private String spinnerUrl;
    private String userFullName;


    public String getAccountNumber()
    {
        return this.accountNumber;
    }
    public String getBarcodeType()
    {
        return this.barcodeType;
    }
    public String getCardImageUrl()
    {
        return this.cardImageUrl;
    }
    public String getDigitalCardMessage()
    {
        return this.digitalCardMessage;
    }
    public String getPinCode()
    {
        return this.pinCode;
    }
    public Integer getRewardAmount()
    {
        return this.rewardAmount;
    }
    public Date getRewardExpireDate()
    {
        return this.rewardExpireDate;
    }
    public Date getRewardIssueDate()
    {
        return this.rewardIssueDate;
    }
    public String getSpinnerUrl()
    {
        return this.spinnerUrl;
    }
    public String getUserFullName()
    {
        return this.userFullName;
    }
    /**
     * The getter and setter are named isMVC and setMVC, so bean tools see a property called MVC.
     */
    public boolean isMVC()
    {
        return this.isMVC;
    }

    public void setAccountNumber(String args)
    {
        this.accountNumber = args;
    }
    public void setBarcodeType(String args)
    {
        this.barcodeType = args;
    }
    public void setCardImageUrl(String args)
    {
        this.cardImageUrl = args;
    }
    public void setDigitalCardMessage(String args)
    {
        this.digitalCardMessage = args;
    }
    public void setMVC(boolean args)
    {
        this.isMVC = args;
    }
    public void setPinCode(String args)
    {
        this.pinCode = args;
    }
    public void setRewardAmount(Integer args)
    {
        this.rewardAmount = args;
    }
    public void setRewardExpireDate(Date args)
    {
        this.rewardExpireDate = args;
    }
    public void setRewardIssueDate(Date args)
    {
        this.rewardIssueDate = args;
    }
    public void setSpinnerUrl(String args)
    {
        this.spinnerUrl = args;
    }
    public void setUserFullName(String args)
    {
        this.userFullName = args;
    }
}
