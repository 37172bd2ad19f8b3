/*
 * Lists the features a host can request. Each constant carries a workflow-registry name, identical
 * to its constant name, and a readable display name.
 */
package com.galdavan.client.api;

public enum ADSFeature {
    CONFIGURED_HOME("CONFIGURED_HOME", "Configured Home"),
    SECURE_HOME("SECURE_HOME", "Secure Home"),
    DIGITAL_CARD("DIGITAL_CARD", "Digital Card"),
    MAKE_A_PAYMENT("MAKE_A_PAYMENT", "Make A Payment"),
    TRANSACTION_HISTORY("TRANSACTION_HISTORY", "Transaction History"),
    CREDIT_SUMMARY("CREDIT_SUMMARY", "Credit Summary"),
    REWARDS_CERTIFICATE("REWARDS_CERTIFICATE", "Rewards Certificates List View"),
    REWARDS_OVERVIEW("REWARDS_OVERVIEW", "Rewards Overview"),
    LINK_ACCOUNTS("LINK_ACCOUNTS", "Link Accounts"),
    UNLINK_ACCOUNTS("UNLINK_ACCOUNTS", "Unlink Accounts"),
    PAYMENT_OVERVIEW("PAYMENT_OVERVIEW", "Payment Overview"),
    STATEMENT_SUMMARY("STATEMENT_SUMMARY", "Statements");

    private final String workflowRegistryName;
    private final String displayName;

    ADSFeature(String workflowRegistryName, String displayName) {
        this.workflowRegistryName = workflowRegistryName;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        // Returns the display name, such as "Digital Card". That string cannot be passed back to
        // valueOf, which expects the constant name.
        return displayName;
    }

    public String toWorkflowRegistryName() {
        return workflowRegistryName;
    }
}
