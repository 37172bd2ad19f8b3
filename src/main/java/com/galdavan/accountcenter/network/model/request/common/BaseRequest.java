package com.galdavan.accountcenter.network.model.request.common;

/**
 * Base of every request body, the object sent under "request".
 */
public class BaseRequest {
}
