package com.galdavan.accountcenter.network.model.response.sso;

/**
 * Link reply type; it declares no fields and has no parent.
 */
public class SingleSignOnLinkResponse {

}
