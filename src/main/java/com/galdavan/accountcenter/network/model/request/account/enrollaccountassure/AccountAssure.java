/*
 * Holds the account-assure enrollment state: an agreement flag and a progress value.
 */
package com.galdavan.accountcenter.network.model.request.account.enrollaccountassure;

public class AccountAssure {
    /**
     * Both fields are boxed, so either one can be null when it has not been set.
     */
    private Boolean agreement;
    private Integer progress;

    public Boolean getAgreement() {
        return agreement;
    }

    public void setAgreement(Boolean agreement) {
        this.agreement = agreement;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
