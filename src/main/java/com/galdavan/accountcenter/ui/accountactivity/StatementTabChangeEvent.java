package com.galdavan.accountcenter.ui.accountactivity;

/**
 * Posted on the bus when the transactions/statements tab view changes page.
 */
public class StatementTabChangeEvent {
}
