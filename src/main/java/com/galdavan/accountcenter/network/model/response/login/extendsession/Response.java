/*
 * Adds nothing to BaseResponse, so it carries only the client return header.
 */
package com.galdavan.accountcenter.network.model.response.login.extendsession;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

public class Response extends BaseResponse {

}
