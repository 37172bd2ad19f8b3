/*
 * Wraps the scheduled-payments reply under one response field. The nested Response adds the list
 * of ScheduledPayment entries to the BaseResponse fields.
 */
package com.galdavan.accountcenter.network.model.response.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import java.util.List;

public class ScheduledPaymentResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Static nested so it needs no outer instance; the list is kept as given and reads null until
     * set.
     */
    public static class Response extends BaseResponse {
        private List<ScheduledPayment> scheduledPayments;

        public List<ScheduledPayment> getScheduledPayments() {
            return scheduledPayments;
        }

        public void setScheduledPayments(List<ScheduledPayment> scheduledPayments) {
            this.scheduledPayments = scheduledPayments;
        }
    }
}
