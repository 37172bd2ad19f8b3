package com.galdavan.accountcenter.network.model.response.payment.scheduledpayments;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * Natural ordering uses tranDate alone; see compareTo.
 */
public class ScheduledPayment implements Serializable, Comparable<ScheduledPayment>
{
    @Expose
    private String achStatus;
    public String getAchStatus()
    {
        return this.achStatus;
    }

    public void setAchStatus(String args)
    {
        this.achStatus = args;
    }

    /**
     * Double is binary floating point, so a value such as 0.1 is not held exactly; round before
     * showing or comparing amounts.
     */
    @Expose
    private Double amount;
    /**
     * @return the amount
     */
    public Double getAmount()
    {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(Double amount)
    {
        this.amount = amount;
    }

    /**
     * No setter exists; checkingEndingIn and routingEndingIn are set only by the full constructors
     * or by reflection while parsing.
     */
    @Expose
    private String checkingEndingIn;
    /**
     * @return the checkingEndingIn
     */
    public String getCheckingEndingIn()
    {
        return checkingEndingIn;
    }

    @Expose
    private String description;
    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    @Expose
    private Date entryDate;
    /**
     * @return the entryDate
     */
    public Date getEntryDate()
    {
        return entryDate;
    }

    /**
     * @param entryDate the entryDate to set
     */
    public void setEntryDate(Date entryDate)
    {
        this.entryDate = entryDate;
    }

    @Expose
    private String nickname;
    /**
     * @return the nickname
     */
    public String getNickname()
    {
        return nickname;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    /**
     * Integer, unlike checkingEndingIn, so leading zeros are dropped: an ending of "0045" becomes
     * 45.
     */
    @Expose
    private Integer routingEndingIn;
    /**
     * @return the routingEndingIn
     */
    public Integer getRoutingEndingIn()
    {
        return routingEndingIn;
    }

    @Expose
    private String sourceId;
    /**
     * @return the sourceId
     */
    public String getSourceId()
    {
        return sourceId;
    }

    /**
     * @param sourceId the sourceId to set
     */
    public void setSourceId(String sourceId)
    {
        this.sourceId = sourceId;
    }

    @Expose
    private Date tranDate;
    /**
     * @return the tranDate
     */
    public Date getTranDate()
    {
        return tranDate;
    }

    /**
     * @param tranDate the tranDate to set
     */
    public void setTranDate(Date tranDate)
    {
        this.tranDate = tranDate;
    }

    @Expose
    private String status;
    /**
     * @return the status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    @Expose
    private String bankAccountId;
    public String getBankAccountId()
    {
        return bankAccountId;
    }
    public void setBankAccountId(String args)
    {
        this.bankAccountId = args;
    }

    @Expose
    private String routingNo;
    public String getRoutingNo()
    {
        return this.routingNo;
    }

    public void setRoutingNo(String args)
    {
        this.routingNo = args;
    }

    /**
     * Integer tops out at 2147483647 and drops leading zeros, so account numbers longer than ten
     * digits cannot be held.
     */
    @Expose
    private Integer checkingAccNo;
    public Integer getCheckingAccNo()
    {
        return this.checkingAccNo;
    }
    public void setCheckingAccNo(Integer args)
    {
        this.checkingAccNo = args;
    }

    @Expose
    private String scheduledPaymentId;
    public String getScheduledPaymentId()
    {
        return this.scheduledPaymentId;
    }
    public void setScheduledPaymentId(String args)
    {
        this.scheduledPaymentId = args;
    }
    
    @Expose
    private Integer glOriginCd;
    public Integer getGlOriginCd()
    {
        return this.glOriginCd;
    }
    public void setGlOriginCd(Integer args)
    {
        this.glOriginCd = args;
    }

    public ScheduledPayment()
    {
    }
    
    /**
     * Constructor not supplying an ID
     * @param achStatus
     * @param amount
     * @param checkingEndingIn
     * @param description
     * @param entryDate
     * @param nickname
     * @param routingEndingIn
     * @param sourceId
     * @param tranDate
     * @param status
     */
    public ScheduledPayment(String achStatus, Double amount, String checkingEndingIn, String description, Date entryDate, String nickname, Integer routingEndingIn, String sourceId, Date tranDate, String status)
    {
        // The ID is passed as an empty string rather than null, so a null check alone does not
        // show that no ID was given.
        this("", achStatus, amount, checkingEndingIn, description, entryDate, nickname, routingEndingIn, sourceId, tranDate, status);
    }

    /**
     * Constructor that supplies payment ID
     * @param scheduledPaymentId
     * @param achStatus
     * @param amount
     * @param checkingEndingIn
     * @param description
     * @param entryDate
     * @param nickname
     * @param routingEndingIn
     * @param sourceId
     * @param tranDate
     * @param status
     */
    public ScheduledPayment(String scheduledPaymentId, String achStatus, Double amount, String checkingEndingIn, String description, Date entryDate, String nickname, Integer routingEndingIn, String sourceId, Date tranDate, String status)
    {
        super();
        this.achStatus = achStatus;
        this.amount = amount;
        this.checkingEndingIn = checkingEndingIn;
        this.description = description;
        this.entryDate = entryDate;
        this.nickname = nickname;
        this.routingEndingIn = routingEndingIn;
        this.sourceId = sourceId;
        this.tranDate = tranDate;
        this.status = status;
        this.scheduledPaymentId = scheduledPaymentId;
    }

    
    /**
     * Just compare on the tranDate field
     */    
    @Override
    public int compareTo(ScheduledPayment o)
    {
        // Throws NullPointerException if either tranDate is null. Date compares to the
        // millisecond, so two payments on the same day at different times still order. Payments at
        // the same instant compare as 0 although equals is not overridden, so a TreeSet or TreeMap
        // keeps only one of them.
        return this.getTranDate().compareTo(o.getTranDate());
    }   
}
