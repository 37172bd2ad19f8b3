/*
 * Statements response for the OAuth path. The nested Response extends BaseResponse and holds the
 * statement list directly, one level shallower than StatementsResponse, which goes through
 * Response and StatementList.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import java.util.List;

public class OAuthStatementsResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created without an outer instance, and it is separate from the
     * top-level Response type of the same name in this package.
     */
    public static class Response extends BaseResponse {
        private List<Statement> statements;

        public List<Statement> getStatements() {
            return statements;
        }

        public void setStatements(List<Statement> statements) {
            this.statements = statements;
        }
    }
}
