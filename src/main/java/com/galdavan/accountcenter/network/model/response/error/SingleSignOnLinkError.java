/*
 * Adds no fields or methods; only its type sets it apart from BaseServiceError.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class SingleSignOnLinkError extends BaseServiceError {

}
