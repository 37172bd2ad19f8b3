/*
 * Serializable holder of two boxed Double amounts, the balance across all plans and the minimum
 * due. Both stay null until set, so callers must check before unboxing.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

public class UnbilledData implements Serializable {
    private Double balanceAllPlans;
    private Double minimumDueAmount;

    public Double getBalanceAllPlans() {
        return balanceAllPlans;
    }

    public void setBalanceAllPlans(Double balanceAllPlans) {
        this.balanceAllPlans = balanceAllPlans;
    }

    public Double getMinimumDueAmount() {
        return minimumDueAmount;
    }

    public void setMinimumDueAmount(Double minimumDueAmount) {
        this.minimumDueAmount = minimumDueAmount;
    }
}
