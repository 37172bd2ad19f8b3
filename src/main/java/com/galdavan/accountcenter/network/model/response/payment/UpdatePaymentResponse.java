package com.galdavan.accountcenter.network.model.response.payment;

/**
 * Payment update reply type; it declares no fields and has no parent.
 */
public class UpdatePaymentResponse {

}
