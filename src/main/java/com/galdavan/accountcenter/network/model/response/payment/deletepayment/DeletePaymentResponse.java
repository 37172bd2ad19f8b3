package com.galdavan.accountcenter.network.model.response.payment.deletepayment;

/**
 * Payment deletion reply type; it declares no fields and has no parent.
 */
public class DeletePaymentResponse {

}
