/*
 * Wrapper holding the statements list inside the Response of StatementsResponse; the list may be
 * null if never set.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import java.util.List;

public class StatementList {
    private List<Statement> statements;

    public List<Statement> getStatements() {
        return statements;
    }

    public void setStatements(List<Statement> statements) {
        this.statements = statements;
    }
}
