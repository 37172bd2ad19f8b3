package com.galdavan.accountcenter.network.model.request.common;

/**
 * Kind of government id: US social security, Canadian social insurance or national id number.
 */
public enum IdentificationType {
    SSN,
    SIN,
    NIN
}
