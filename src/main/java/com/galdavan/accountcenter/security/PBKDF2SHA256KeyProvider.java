/*
 * Turns a password string into a 128-bit AES key with PBKDF2 over HMAC-SHA256, and encrypts or
 * decrypts byte data with AES in CBC mode with PKCS5 padding. Callers derive a key with one of the
 * getKey overloads and pass those bytes to encrypt and later to decrypt. The class keeps no state
 * between calls. Key derivation uses a constant salt, and both cipher methods build the same IV,
 * so decrypt reverses encrypt when given the same key bytes.
 */
package com.galdavan.accountcenter.security;

import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives AES keys with PBKDF2 (SHA-256) and encrypts and decrypts with AES/CBC.
 */
public class PBKDF2SHA256KeyProvider {

    private final static String AES_ALGORITHM = "AES";
    private final static String CBC_PLAIN_CIPHER = "AES/CBC/PKCS5Padding";
    private static final String PKCS5_PADDING = "PKCS5Padding";
    static {
        // Registers the Spongy Castle provider at the top of the JCA provider list once, when the
        // class loads, so Cipher.getInstance prefers it.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Runs the password's UTF-8 bytes and the constant salt through PKCS#5 v2 (PBKDF2) with
     * HMAC-SHA256 for the given number of iterations. Asking for 128 bits yields a 16-byte key,
     * the size AES-128 takes. A null password fails at toCharArray.
     */
    private byte[] getKeyBytes(int iterations, String password) {
        PKCS5S2ParametersGenerator gen_generator = new PKCS5S2ParametersGenerator(new SHA256Digest());

        gen_generator.init(PBEParametersGenerator
                .PKCS5PasswordToUTF8Bytes(password
                        .toCharArray()),
                "SALT_PLACEHOLDER".getBytes(), iterations);

        /* AES 128 bits */
        KeyParameter params = (KeyParameter) gen_generator
                .generateDerivedMacParameters(128);

        return params.getKey();
    }

    /**
     * Uses the same cipher and the same freshly built 16-byte IV as encrypt, so output from
     * encrypt under a given key comes back as the original text's bytes, which the caller then
     * decodes. A key that is not 16, 24 or 32 bytes fails in init.
     */
    public byte[] decrypt(byte[] presetKey, byte[] cipherText) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] iv = new byte[16];
        SecretKeySpec theKeySpec = new SecretKeySpec(presetKey, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CBC_PLAIN_CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, theKeySpec, new IvParameterSpec(iv));

        byte[] finalValue = cipher.doFinal(cipherText);

        return finalValue;
    }

    public byte[] encrypt(byte[] presetKey, String clearText) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] iv = new byte[16];
        SecretKeySpec theKeySpec = new SecretKeySpec(presetKey, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CBC_PLAIN_CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, theKeySpec, new IvParameterSpec(iv));

        // getBytes uses the platform default charset, so the bytes that decrypt returns must be
        // decoded with that same charset. PKCS5 padding rounds the output up to the next 16-byte
        // block: a 5-byte text gives 16 bytes, and a 16-byte text gives 32.
        byte[] finalValue = cipher.doFinal(clearText.getBytes());

        return finalValue;
    }


    public byte[] getKey(String unencryptedPersistentValue, int iterationCount) {
        byte[] key = getKeyBytes(iterationCount, unencryptedPersistentValue);
        return key;
    }


    /**
     * The code and the value are joined with no separator before derivation, so ("ab", "c") and
     * ("a", "bc") derive the same key. With the same iteration count, both also match
     * getKey("abc", n).
     */
    public byte[] getKey(String journeyCode, String unencryptedPersistentValue, int iterationCount) {
        byte[] key = getKeyBytes(iterationCount, journeyCode + unencryptedPersistentValue);
        return key;
    }

}
