/*
 * Holds one account's data as Gson reads it from a JSON response, plus a few fields the app sets
 * itself after the call. The @Expose fields are the ones Gson reads and writes when it is set to
 * skip unannotated fields. networkFailure, the transaction and statement lists and
 * lastDatesTransactionsRequest carry no annotation and are filled only through their setters.
 * Transactions and statements are sorted by their own compareTo as they are stored. The
 * bank-account lookups hand the stored bankAccounts list to BankAccount, which sorts that same
 * list in place.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.network.model.response.account.statements.Statement;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements Serializable, so Java serialization succeeds only if every non-null object held in
 * its fields is of a serializable type at runtime; otherwise writing it throws
 * NotSerializableException.
 */
public class Account implements Serializable {

    @Expose
    private List<AuthBuyer> authBuyers;
    @Expose
    private List<BankAccount> bankAccounts = new ArrayList<BankAccount>();
    @Expose
    private BusinessRules businessRules;
    @Expose
    private MobileData mobileData;
    @Expose
    private MosaicRewards mosaicRewards;
    @Expose
    private SmartRewards smartRewards;
    @Expose
    private AutoPayData autoPayData;
    @Expose
    private AccountAssureInsuranceData accountAssureInsuranceData;
    @Expose
    private AccountHandle accountHandle;
    @Expose
    private BalanceTransfer balanceTransfer;
    @Expose
    private CreditLimit creditLimit;
    @Expose
    private AccountHistoryData accountHistoryData;
    @Expose
    private List<LegalInsert> legalInserts;
    @Expose
    private List<Offer> offers;
    @Expose
    private Profile profile;
    @Expose
    private List<Reward> rewards;
    @Expose
    private SecureMailBox secureMailBox;
    @Expose
    private List<ScheduledPayment> scheduledPayments;
    @Expose
    private List<SubAccount> subAccounts;
    @Expose
    private WebUser webUser;
    /**
     * A boxed Double, so it is null when the response omits it; unboxing it into a double without
     * a check throws NullPointerException.
     */
    @Expose
    private Double pendingTransactionTotal;

    /**
     * Not annotated, so a Gson instance that excludes unannotated fields leaves it at false; it
     * changes only through setNetworkFailure.
     */
    private boolean networkFailure;
    /**
     * Kept sorted because setTransactions sorts before storing. Getting the list and then adding
     * to it through that reference does not re-sort it.
     */
    private List<Transaction> listTransactions;
    /**
     * Sorted the same way by setStatements, using Statement's compareTo.
     */
    private List<Statement> listStatements;

    /**
     * Kept as the raw String it was set with; this class neither parses nor checks it.
     */
    private String lastDatesTransactionsRequest;

    public AccountAssureInsuranceData getAccountAssureInsuranceData() {
        return accountAssureInsuranceData;
    }

    public AccountHandle getAccountHandle() {
        return accountHandle;
    }

    public AccountHistoryData getAccountHistoryData() {
        return accountHistoryData;
    }

    public List<AuthBuyer> getAuthBuyers() {
        return authBuyers;
    }

    public AutoPayData getAutoPayData() {
        return autoPayData;
    }

    public BalanceTransfer getBalanceTransfer() {
        return balanceTransfer;
    }

    public List<BankAccount> getBankAccounts() {
        return bankAccounts;
    }

    public BusinessRules getBusinessRules() {
        return businessRules;
    }

    public CreditLimit getCreditLimit() {
        return creditLimit;
    }

    public String getLastDatesTransactionsRequest() {
        return lastDatesTransactionsRequest;
    }

    /**
     * Returns null when bankAccounts is null or empty. As a side effect the stored list is
     * reordered newest first, so getBankAccounts shows the new order afterwards.
     */
    public BankAccount getLastUpdatedBankAccount()
    {
        return BankAccount.findLatestBankAccount(this.bankAccounts);
    }

    /**
     * Reorders the stored list in the same way. When every status counts as bad for
     * Utility.isItABadBankAccount, it still returns the newest account, so a non-null result does
     * not mean a usable one.
     */
    public BankAccount getLastUpdatedValidBankAccount()
    {
        return BankAccount.findLatestValidBankAccount(this.bankAccounts);
    }

    public List<LegalInsert> getLegalInserts() {
        return legalInserts;
    }

    public MobileData getMobileData() {
        return mobileData;
    }

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public Double getPendingTransactionTotal() {
        return pendingTransactionTotal;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public List<ScheduledPayment> getScheduledPayments() {
        return scheduledPayments;
    }

    public SecureMailBox getSecureMailBox() {
        return secureMailBox;
    }

    public SmartRewards getSmartRewards() {
        return smartRewards;
    }

    public List<Statement> getStatements() {
        return listStatements;
    }

    public List<SubAccount> getSubAccounts() {
        return subAccounts;
    }

    public List<Transaction> getTransactions() {
        return listTransactions;
    }

    public WebUser getWebUser() {
        return webUser;
    }

    public boolean isNetworkFailure() {
        return networkFailure;
    }

    public void setAccountAssureInsuranceData(AccountAssureInsuranceData accountAssureInsuranceData) {
        this.accountAssureInsuranceData = accountAssureInsuranceData;
    }

    public void setAccountHandle(AccountHandle accountHandle) {
        this.accountHandle = accountHandle;
    }

    public void setAccountHistoryData(AccountHistoryData accountHistoryData) {
        this.accountHistoryData = accountHistoryData;
    }

    public void setAuthBuyers(List<AuthBuyer> authBuyers) {
        this.authBuyers = authBuyers;
    }

    public void setAutoPayData(AutoPayData autoPayData) {
        this.autoPayData = autoPayData;
    }

    public void setBalanceTransfer(BalanceTransfer balanceTransfer) {
        this.balanceTransfer = balanceTransfer;
    }

    public void setBankAccounts(List<BankAccount> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public void setBusinessRules(BusinessRules businessRules) {
        this.businessRules = businessRules;
    }

    public void setCreditLimit(CreditLimit creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setLastDatesTransactionsRequest(String lastDatesTransactionsRequest) {
        this.lastDatesTransactionsRequest = lastDatesTransactionsRequest;
    }

    public void setLegalInserts(List<LegalInsert> legalInserts) {
        this.legalInserts = legalInserts;
    }

    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

    public void setMosaicRewards(MosaicRewards mosaicRewards) {
        this.mosaicRewards = mosaicRewards;
    }

    public void setNetworkFailure(boolean networkFailure) {
        this.networkFailure = networkFailure;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setPendingTransactionTotal(Double pendingTransactionTotal) {
        this.pendingTransactionTotal = pendingTransactionTotal;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public void setScheduledPayments(List<ScheduledPayment> scheduledPayments) {
        this.scheduledPayments = scheduledPayments;
    }

    public void setSecureMailBox(SecureMailBox secureMailBox) {
        this.secureMailBox = secureMailBox;
    }

    public void setSmartRewards(SmartRewards smartRewards) {
        this.smartRewards = smartRewards;
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order too. A list that cannot
     * be modified makes Collections.sort throw UnsupportedOperationException. Null is stored as is
     * without sorting.
     */
    public void setStatements(List<Statement> listStatements) {
        //Sort before assignment
        if (listStatements != null) {
            Collections.sort(listStatements);
        }
        this.listStatements = listStatements;
    }

    public void setSubAccounts(List<SubAccount> subAccounts) {
        this.subAccounts = subAccounts;
    }

    /**
     * Same in-place sort as setStatements, ordered by Transaction's compareTo. Collections.sort is
     * stable, so transactions that compare equal keep their incoming order.
     */
    public void setTransactions(List<Transaction> listTransactions) {
        //Sort before assignment
        if (listTransactions != null) {
            Collections.sort(listTransactions);
        }
        this.listTransactions = listTransactions;
    }

    public void setWebUser(WebUser webUser) {
        this.webUser = webUser;
    }

    /**
     * The with-methods assign the same fields as the setters and return this, so calls chain, for
     * example new Account().withProfile(p).withWebUser(u).
     */
    public Account withAccountHandle(AccountHandle accountHandle) {
        this.accountHandle = accountHandle;
        return this;
    }

    public Account withAccountHistoryData(AccountHistoryData accountHistoryData) {
        this.accountHistoryData = accountHistoryData;
        return this;
    }

    /**
     * Stores the given list itself in place of the empty default; later bank-account lookups sort
     * this same list.
     */
    public Account withBankAccounts(List<BankAccount> bankAccounts) {
        this.bankAccounts = bankAccounts;
        return this;
    }

    public Account withBusinessRules(BusinessRules businessRules) {
        this.businessRules = businessRules;
        return this;
    }

    public Account withCreditLimit(CreditLimit creditLimit) {
        this.creditLimit = creditLimit;
        return this;
    }

    public Account withMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
        return this;
    }

    public Account withMosaicRewards(MosaicRewards mosaicRewards) {
        this.mosaicRewards = mosaicRewards;
        return this;
    }

    public Account withProfile(Profile profile) {
        this.profile = profile;
        return this;
    }

    public Account withSmartRewards(SmartRewards smartRewards) {
        this.smartRewards = smartRewards;
        return this;
    }

    public Account withWebUser(WebUser webUser) {
        this.webUser = webUser;
        return this;
    }
}
