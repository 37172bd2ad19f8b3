/*
 * Enrollment reply type that declares no fields and, unlike its siblings, has no BaseResponse
 * parent.
 */
package com.galdavan.accountcenter.network.model.response.mobile;

public class MobileEnrollmentResponse {

}
