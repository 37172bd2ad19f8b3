package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to show the add-bank-account step.
 */
public class AddNewBankAccountRequest {
}
