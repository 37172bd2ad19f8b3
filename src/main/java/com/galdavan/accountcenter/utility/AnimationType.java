package com.galdavan.accountcenter.utility;

/**
 * Direction of a settings category transition.
 */
public enum AnimationType {
    forward,
    backward
}
