package com.galdavan.accountcenter.network.model.response.common;

/**
 * Email bounce states; compared by name with Email.bounceCode.
 */
public enum BounceCode {
    BAD,
    GOOD
}
