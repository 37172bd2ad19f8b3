/*
 * Empty type with no fields, so it carries no response data.
 */
package com.galdavan.accountcenter.network.model.response.login;

public class InitiateOOBAuthenticationResponse {

}
