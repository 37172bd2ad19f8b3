/*
 * Logout reply that adds nothing beyond the BaseResponse fields.
 */
package com.galdavan.accountcenter.network.model.response.login.logout;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {

}
