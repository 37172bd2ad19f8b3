/*
 * Holds no fields, so an instance carries nothing but its type.
 */
package com.galdavan.accountcenter.network.model.response.account.pinchange;

public class NotifyPinChangeResponse {

}
