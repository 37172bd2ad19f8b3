package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to show the help with the given title.
 */
public class ShowPaymentHelpRequest {
    private final String helptitle;

    public ShowPaymentHelpRequest(String helptitle) {
        this.helptitle = helptitle;
    }

    public String getHelptitle() {
        return helptitle;
    }
}
