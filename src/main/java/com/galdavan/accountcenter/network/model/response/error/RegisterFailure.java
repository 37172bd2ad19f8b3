/*
 * Gives registration errors their own type; everything else is inherited from BaseServiceError.
 */
package com.galdavan.accountcenter.network.model.response.error;

import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;

public class RegisterFailure extends BaseServiceError
{

}
