package com.galdavan.accountcenter.bus;

/**
 * Posted when the signed-in user's account data has changed and been stored.
 */
public class AccountChanged {
}
