package com.galdavan.accountcenter.model;

/**
 * The steps and panels of the payment screen. Posting one asks the payment screen to show it.
 */
public enum PaymentViewStateType {
    OVERVIEW,
    DATE,
    AMOUNT,
    OTHERAMOUNT,
    BANK_ACCOUNT,
    ADDBANKACCOUNT,
    PAYMENTHELP,
    REVIEW,
    RECEIPT
}
