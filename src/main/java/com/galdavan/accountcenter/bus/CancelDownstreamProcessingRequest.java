package com.galdavan.accountcenter.bus;

/**
 * Asks the running flow to stop what it is waiting for (the user cancelled).
 */
public class CancelDownstreamProcessingRequest {
}
