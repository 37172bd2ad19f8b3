package com.galdavan.accountcenter.ui;

/**
 * One routing decision, carried out by route().
 */
public interface RoutingCommand {

    void route();
}
