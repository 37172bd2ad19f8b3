package com.galdavan.accountcenter.network.model.response.usagetracking;

/**
 * Digital card access reply type; it declares no fields and has no parent.
 */
public class DigitalCardAccessResponse {

}
