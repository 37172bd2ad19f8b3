package com.galdavan.accountcenter.network.model.response.account.statements;

/**
 * Bus event: the content of a statement arrived.
 */
public class StatementContentResponse {

}
