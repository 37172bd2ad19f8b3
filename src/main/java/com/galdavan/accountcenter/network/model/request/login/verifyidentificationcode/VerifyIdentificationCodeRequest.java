/*
 * Contract for one-time-code verification, with one initialize that takes a password and one that
 * does not, matching the two Request constructors.
 */
package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Checks the one-time code; on success the user is signed in.
 */
public interface VerifyIdentificationCodeRequest extends NetworkRequest {
    Request getRequest();

    VerifyIdentificationCodeRequest initialize(String deviceId, String userName, String password, String registerComputerOption,
                                               String outOfBandToken);

    /**
     * The variant without a password, for flows that do not send the password with the code.
     */
    VerifyIdentificationCodeRequest initialize(String deviceId, String userName, String registerComputerOption, String outOfBandToken);
}
