package com.galdavan.accountcenter.bus;

/**
 * Tells the link-accounts screens that going back may cancel the linking.
 */
public class BackCanCancelLinkAccounts {
}
