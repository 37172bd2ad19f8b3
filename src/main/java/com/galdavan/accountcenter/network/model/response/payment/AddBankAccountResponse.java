/*
 * Wraps the add-bank-account reply under a single response field. The nested Response adds the
 * resulting list of bank accounts to the BaseResponse fields.
 */
package com.galdavan.accountcenter.network.model.response.payment;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import java.util.List;

public class AddBankAccountResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested, so it is built without an outer instance; the setter stores the given list
     * reference itself, and the getter returns null until then.
     */
    public static class Response extends BaseResponse {
        private List<BankAccount> bankAccounts;

        public List<BankAccount> getBankAccounts() {
            return bankAccounts;
        }

        public void setBankAccounts(List<BankAccount> bankAccounts) {
            this.bankAccounts = bankAccounts;
        }
    }
}
