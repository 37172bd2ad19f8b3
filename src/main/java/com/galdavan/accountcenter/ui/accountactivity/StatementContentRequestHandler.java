package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.network.model.response.account.statements.Statement;

/**
 * Opens the content of a statement tapped in the statement list; fileName names its local PDF.
 */
public interface StatementContentRequestHandler {

    void handleContentRequest(Statement statement, String fileName);
}
