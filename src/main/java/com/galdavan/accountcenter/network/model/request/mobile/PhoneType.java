package com.galdavan.accountcenter.network.model.request.mobile;

/**
 * Phone kinds with their wire codes: cell, primary, evening and other.
 */
public enum PhoneType {
    CELL_PHONE("CP"),
    PRIMARY_PHONE("PC"),
    EVENING_PHONE("EC"),
    OTHER_PHONE("OT");

    private final String code;

    PhoneType(final String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
