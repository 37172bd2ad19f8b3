package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to go back one step; with an id, back to the fragment of that tag first.
 */
public class PaymentGoBackRequest {
    private final String id;

    public PaymentGoBackRequest() {
        this(null);
    }

    public PaymentGoBackRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
