package com.galdavan.accountcenter.network.model.response.registration;

/**
 * Username availability reply type; it declares no fields and has no parent.
 */
public class CheckWebUserAvailabilityResponse {

}
