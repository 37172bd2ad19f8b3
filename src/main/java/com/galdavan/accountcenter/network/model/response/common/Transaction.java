/*
 * Serializable record of one account transaction with its amount, dates, labels, codes, kind flags
 * and a location Address, and sortable through compareTo. Most members are plain accessors. Two
 * transient flags mark rows built inside the app rather than received. The ordering reads only
 * tranDate, so postedDate and every other field play no part in sorting.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.login.login.Address;
import java.io.Serializable;
import java.util.Date;

/**
 * One account transaction.
 */
public class Transaction implements Serializable, Comparable<Transaction> {
    private Double amount;
    /**
     * Getters return this same Date object, not a copy, so changing a returned date changes the
     * transaction and can change its sort position.
     */
    private Date tranDate;
    private Date postedDate;
    private String description;
    private String transacteeName;
    private String nickname;
    private String checkingEndingIn;
    private String sourceId;
    private Integer tranCd;
    private Integer glOriginCd;
    /**
     * The kind flags are boxed Booleans that stay null when unset, and their getters return the
     * wrapper, so using one directly in a condition throws NullPointerException on null.
     */
    private Boolean credit;
    private Boolean charge;
    private Boolean payment;
    private Boolean pending;
    private Boolean primaryAccountHolder;
    private Address location;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getTranDate() {
        return tranDate;
    }

    public void setTranDate(Date tranDate) {
        this.tranDate = tranDate;
    }

    public Date getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(Date postedDate) {
        this.postedDate = postedDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTransacteeName() {
        return transacteeName;
    }

    public void setTransacteeName(String transacteeName) {
        this.transacteeName = transacteeName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCheckingEndingIn() {
        return checkingEndingIn;
    }

    public void setCheckingEndingIn(String checkingEndingIn) {
        this.checkingEndingIn = checkingEndingIn;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getTranCd() {
        return tranCd;
    }

    public void setTranCd(Integer tranCd) {
        this.tranCd = tranCd;
    }

    public Integer getGlOriginCd() {
        return glOriginCd;
    }

    public void setGlOriginCd(Integer glOriginCd) {
        this.glOriginCd = glOriginCd;
    }

    public Boolean getCredit() {
        return credit;
    }

    public void setCredit(Boolean credit) {
        this.credit = credit;
    }

    public Boolean getCharge() {
        return charge;
    }

    public void setCharge(Boolean charge) {
        this.charge = charge;
    }

    public Boolean isPayment() {
        return payment;
    }

    public void setPayment(Boolean payment) {
        this.payment = payment;
    }

    public Boolean isPending() {
        return pending;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public Boolean isPrimaryAccountHolder() {
        return primaryAccountHolder;
    }

    public void setPrimaryAccountHolder(Boolean primaryAccountHolder) {
        this.primaryAccountHolder = primaryAccountHolder;
    }

    public Address getLocation() {
        return location;
    }

    public void setLocation(Address location) {
        this.location = location;
    }

    /**
     * Set by the app for placeholder rows; not part of the JSON model.
     */
    private transient boolean emptyOrDummy;
    /**
     * Transient like emptyOrDummy: Java serialization skips it, so a deserialized copy reads
     * false.
     */
    private transient boolean noTransaction;

    public boolean getEmptyOrDummy() {
        return emptyOrDummy;
    }

    public void setEmptyOrDummy(boolean emptyOrDummy) {
        this.emptyOrDummy = emptyOrDummy;
    }

    public boolean isNoTransaction() {
        return noTransaction;
    }

    public void setNoTransaction(boolean noTransaction) {
        this.noTransaction = noTransaction;
    }

    /**
     * Newest first by transaction date; undated transactions go last.
     */
    @Override
    public int compareTo(final Transaction other) {
        // Undated entries are ranked last: if this date is null the result is 0 when the other is
        // also null, else 1, which places this after; if only the other is null the result is -1.
        if (tranDate == null || other.tranDate == null) {
            return tranDate == null ? (other.tranDate == null ? 0 : 1) : -1;
        }
        // Arguments are reversed to sort newest first: this dated the 5th against other dated the
        // 3rd calls 3rd.compareTo(5th), which is negative, so this comes first; equal dates give 0
        // with no further tie-break.
        return other.tranDate.compareTo(tranDate);
    }
}
