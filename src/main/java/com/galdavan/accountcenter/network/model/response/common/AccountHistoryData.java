/*
 * Serializable pair grouping the last statement data with the unbilled data of an account. It only
 * stores and returns the two references, which are set and read independently of each other.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.login.login.LastStatementData;
import com.galdavan.accountcenter.network.model.response.login.login.UnbilledData;
import java.io.Serializable;

public class AccountHistoryData implements Serializable {
    /**
     * Stays null until set, so callers check each part separately.
     */
    private LastStatementData lastStatementData;
    private UnbilledData unbilledData;

    public LastStatementData getLastStatementData() {
        return lastStatementData;
    }

    public void setLastStatementData(LastStatementData lastStatementData) {
        this.lastStatementData = lastStatementData;
    }

    public UnbilledData getUnbilledData() {
        return unbilledData;
    }

    public void setUnbilledData(UnbilledData unbilledData) {
        this.unbilledData = unbilledData;
    }
}
