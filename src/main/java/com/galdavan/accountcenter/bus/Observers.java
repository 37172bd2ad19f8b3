package com.galdavan.accountcenter.bus;

/**
 * The changes PaymentsDataCache tells its observers about; the value is the notify argument.
 */
public enum Observers {
    TRANSACTIONS,
    DELETE_PAYMENT,
    MAKE_A_PAYMENT,
    ADD_BANK_ACCOUNT,
    SCHEDULED_PAYMENTS,
    UPDATE_PAYMENT
}
