package com.galdavan.accountcenter.bus;

/**
 * Asks the action bar to hide its progress stepper.
 */
public class HideProgressStepperEvent {
}
