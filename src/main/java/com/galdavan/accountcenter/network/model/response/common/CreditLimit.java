/*
 * Holds credit-limit figures and indicator strings for an account as read from a JSON response.
 * Getters, setters and chainable with-methods cover the same ten fields. It does no calculation or
 * validation, and values are stored and returned exactly as given.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable, and every field is a boxed Double, Boolean or String. All of them can therefore be
 * written by Java serialization, and any of them can be null.
 */
public class CreditLimit implements Serializable {

    /**
     * Each Double field is null when the response omits it; reading one into a double without a
     * null check throws NullPointerException.
     */
    @Expose
    private Double availableCredit;
    @Expose
    private Double cashLimit;
    @Expose
    private Double cashOpenToBuy;
    /**
     * A Boolean rather than boolean, so an absent value stays null instead of defaulting to false.
     * Callers need Boolean.TRUE.equals or a null check before branching on it.
     */
    @Expose
    private Boolean cliRequested;
    /**
     * The indicator and reason fields are plain Strings; this class does not restrict their
     * values.
     */
    @Expose
    private String creditCheckIndicator;
    @Expose
    private Double creditLimit;
    @Expose
    private String eligibilityIndicator;
    /**
     * Gson matches each field to a JSON key by its exact name, here ineligibiltyReason, unless a
     * field naming policy is set, so renaming it changes which key fills it.
     */
    @Expose
    private String ineligibiltyReason;
    @Expose
    private Double maxCreditLimit;
    /**
     * Stored as given; nothing here checks it against creditLimit or maxCreditLimit.
     */
    @Expose
    private Double systemRecommendedCrdLmtIncr;

    public Double getAvailableCredit() {
        return availableCredit;
    }

    public Double getCashLimit() {
        return cashLimit;
    }

    public Double getCashOpenToBuy() {
        return cashOpenToBuy;
    }

    public Boolean getCliRequested() {
        return cliRequested;
    }

    public String getCreditCheckIndicator() {
        return creditCheckIndicator;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public String getEligibilityIndicator() {
        return eligibilityIndicator;
    }

    public String getIneligibiltyReason() {
        return ineligibiltyReason;
    }

    public Double getMaxCreditLimit() {
        return maxCreditLimit;
    }

    public Double getSystemRecommendedCrdLmtIncr() {
        return systemRecommendedCrdLmtIncr;
    }

    public void setAvailableCredit(Double availableCredit) {
        this.availableCredit = availableCredit;
    }

    public void setCashLimit(Double cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCashOpenToBuy(Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
    }

    public void setCliRequested(Boolean cliRequested) {
        this.cliRequested = cliRequested;
    }

    public void setCreditCheckIndicator(String creditCheckIndicator) {
        this.creditCheckIndicator = creditCheckIndicator;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setEligibilityIndicator(String eligibilityIndicator) {
        this.eligibilityIndicator = eligibilityIndicator;
    }

    public void setIneligibiltyReason(String ineligibiltyReason) {
        this.ineligibiltyReason = ineligibiltyReason;
    }

    public void setMaxCreditLimit(Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public void setSystemRecommendedCrdLmtIncr(Double systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
    }

    /**
     * Each with-method assigns one field, like its setter, and returns this so calls chain, for
     * example new CreditLimit().withCreditLimit(500.0).withAvailableCredit(120.0).
     */
    public CreditLimit withAvailableCredit(Double availableCredit) {
        this.availableCredit = availableCredit;
        return this;
    }

    public CreditLimit withCashLimit(Double cashLimit) {
        this.cashLimit = cashLimit;
        return this;
    }

    public CreditLimit withCashOpenToBuy(Double cashOpenToBuy) {
        this.cashOpenToBuy = cashOpenToBuy;
        return this;
    }

    public CreditLimit withCliRequested(Boolean cliRequested) {
        this.cliRequested = cliRequested;
        return this;
    }

    public CreditLimit withCreditCheckIndicator(String creditCheckIndicator) {
        this.creditCheckIndicator = creditCheckIndicator;
        return this;
    }

    public CreditLimit withCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
        return this;
    }

    public CreditLimit withEligibilityIndicator(String eligibilityIndicator) {
        this.eligibilityIndicator = eligibilityIndicator;
        return this;
    }

    public CreditLimit withIneligibiltyReason(String ineligibiltyReason) {
        this.ineligibiltyReason = ineligibiltyReason;
        return this;
    }

    public CreditLimit withMaxCreditLimit(Double maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
        return this;
    }

    public CreditLimit withSystemRecommendedCrdLmtIncr(Double systemRecommendedCrdLmtIncr) {
        this.systemRecommendedCrdLmtIncr = systemRecommendedCrdLmtIncr;
        return this;
    }
}
