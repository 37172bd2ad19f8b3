package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;

/**
 * Registers this device as trusted, so later sign-ins skip the one-time code.
 */
public interface RegisterComputerRequest extends NetworkRequest {
    RegisterComputerRequest initialize(String sessionId, RegisterComputerOption registerComputerOption);
}
