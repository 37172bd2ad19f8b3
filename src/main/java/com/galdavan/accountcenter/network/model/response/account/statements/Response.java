/*
 * Inner payload of StatementsResponse; the statements are one step deeper, inside StatementList.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {
    private StatementList statementList;

    public StatementList getStatementList() {
        return statementList;
    }

    public void setStatementList(StatementList statementList) {
        this.statementList = statementList;
    }
}
