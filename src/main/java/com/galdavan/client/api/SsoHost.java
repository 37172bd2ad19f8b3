package com.galdavan.client.api;

/**
 * Implemented by a host application that signs its users in itself (single sign-on). The plugin
 * asks it for the link and trust state of the current user and for the credentials it needs to
 * link or to store data for a linked user.
 */
public interface SsoHost {

    /**
     * Whether the host account is linked to the plugin account. Values are also posted on the
     * plugin bus when the link changes.
     */
    enum LinkState {
        LINKED,
        UNLINKED
    }

    /**
     * How far the host trusts its current user.
     */
    enum UserState {
        TRUSTED,
        RECOGNIZED,
        UNTRUSTED
    }

    /**
     * Why the plugin asks for a SAML assertion.
     */
    enum SamlAssertionReason {
        LINK,
        LOGIN
    }

    /**
     * Receives the result of an asynchronous request to the host.
     */
    interface Callback {
        void onSuccess(String value);

        void onFailure(Exception e);
    }

    LinkState getLinkState();

    UserState getUserState();

    /**
     * Delivers the key used to encrypt the stored data of a linked user.
     */
    void getAccessKey(Callback callback);

    /**
     * Delivers a SAML assertion for the given reason.
     */
    void getSamlAssertion(SamlAssertionReason reason, Callback callback);

    /**
     * Told when the plugin links or unlinks the accounts.
     */
    void linkStateChanged(LinkState linkState);
}
