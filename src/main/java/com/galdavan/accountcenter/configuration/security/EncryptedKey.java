package com.galdavan.accountcenter.configuration.security;

import java.io.Serializable;

/**
 * An AES key derived from the user's secret (Configurator.generateEncryptedKey). It encrypts the
 * copy of the user data kept on the device; it is passed between screens in argument bundles.
 */
public class EncryptedKey implements Serializable {
    private final byte[] key;

    public EncryptedKey(byte[] key) {
        this.key = key;
    }

    public byte[] getKey() {
        return key;
    }
}
