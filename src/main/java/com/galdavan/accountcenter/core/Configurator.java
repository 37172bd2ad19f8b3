package com.galdavan.accountcenter.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.client.api.Environment;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * Static store of configuration objects. Each class has its own SharedPreferences file, named by
 * the class's simple name; inside it an object is kept as JSON under a key made of the API key,
 * the environment and an optional name (a username or a token name). The secure variants keep the
 * JSON AES-encrypted with an EncryptedKey, Base64 encoded. The Gson and the key provider come by
 * static injection when the object graph is built.
 */
public final class Configurator {
    private static final String TAG = Configurator.class.getSimpleName();

    /**
     * PBKDF2 iteration count of the current keys; keys of the earlier store used 64.
     */
    private static final int KEY_ITERATIONS = 10000;

    @Inject static Gson gson;
    @Inject static PBKDF2SHA256KeyProvider keyProvider;

    private Configurator() {
    }

    private static SharedPreferences getPreferences(Context context, Class<?> clazz) {
        return context.getSharedPreferences(clazz.getSimpleName(), Context.MODE_PRIVATE);
    }

    private static String getStorageKey(ADSKey adsKey, String name, Environment environment) {
        String key = adsKey.getApiKey() + "." + environment;
        return name == null ? key : key + "." + name;
    }

    public static <T> T LoadConfiguration(Context context, ADSKey adsKey, Environment environment, Class<T> clazz) {
        String json = getPreferences(context, clazz).getString(getStorageKey(adsKey, null, environment), null);
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public static <T> void SaveConfiguration(Context context, ADSKey adsKey, Environment environment, T obj) {
        SaveConfiguration(context, adsKey, null, environment, obj);
    }

    public static <T> void SaveConfiguration(Context context, ADSKey adsKey, String name, Environment environment, T obj) {
        getPreferences(context, obj.getClass()).edit()
                .putString(getStorageKey(adsKey, name, environment), gson.toJson(obj))
                .commit();
    }

    public static boolean hasConfiguration(Context context, ADSKey adsKey, Environment environment, Class<?> clazz) {
        return hasConfiguration(context, null, adsKey, environment, clazz);
    }

    public static boolean hasConfiguration(Context context, String name, ADSKey adsKey, Environment environment, Class<?> clazz) {
        return getPreferences(context, clazz).contains(getStorageKey(adsKey, name, environment));
    }

    /**
     * Removes every stored object of the class, plain and encrypted.
     */
    public static void ClearConfiguration(Context context, Class<?> clazz) {
        getPreferences(context, clazz).edit().clear().commit();
    }

    public static void clearConfiguration(Context context, String name, ADSKey adsKey, Environment environment, Class<?> clazz) {
        getPreferences(context, clazz).edit().remove(getStorageKey(adsKey, name, environment)).commit();
    }

    /**
     * Clears the class's store and deletes its file.
     */
    public static void deleteConfiguration(Context context, Class<?> clazz) {
        ClearConfiguration(context, clazz);
        File directory = new File(context.getApplicationInfo().dataDir, Constants.SHARED_PREFERENCES_DIRECTORY);
        File file = new File(directory, clazz.getSimpleName() + ".xml");
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "Could not delete " + file);
        }
    }

    public static EncryptedKey generateEncryptedKey(String secret) {
        return generateEncryptedKey(secret, KEY_ITERATIONS);
    }

    public static EncryptedKey generateEncryptedKey(String secret, int iterations) {
        return new EncryptedKey(keyProvider.getKey(secret, iterations));
    }

    public static EncryptedKey generateEncryptedKey(String username, String password) {
        return generateEncryptedKey(username, password, KEY_ITERATIONS);
    }

    public static EncryptedKey generateEncryptedKey(String username, String password, int iterations) {
        return new EncryptedKey(keyProvider.getKey(username, password, iterations));
    }

    public static <T> void StoreSecureConfiguration(Context context, ADSKey adsKey, Environment environment, EncryptedKey encryptedKey, T obj)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        StoreSecureConfiguration(context, adsKey, null, environment, encryptedKey, obj);
    }

    public static <T> void StoreSecureConfiguration(Context context, ADSKey adsKey, String name, Environment environment, EncryptedKey encryptedKey, T obj)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] cipherText = keyProvider.encrypt(encryptedKey.getKey(), gson.toJson(obj));
        getPreferences(context, obj.getClass()).edit()
                .putString(getStorageKey(adsKey, name, environment), Base64.encodeToString(cipherText, Base64.NO_WRAP))
                .commit();
    }

    /**
     * Returns null when nothing is stored under the name or it cannot be decrypted with this key.
     */
    public static <T> T LoadEncryptedConfiguration(Context context, ADSKey adsKey, String name, Environment environment, EncryptedKey encryptedKey, Class<T> clazz) {
        String stored = getPreferences(context, clazz).getString(getStorageKey(adsKey, name, environment), null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] clearText = keyProvider.decrypt(encryptedKey.getKey(), Base64.decode(stored, Base64.NO_WRAP));
            return gson.fromJson(new String(clearText), clazz);
        } catch (Exception e) {
            Log.d(TAG, "Stored " + clazz.getSimpleName() + " could not be read with this key.");
            return null;
        }
    }

    /**
     * Reads an object stored by the earlier version, whose key was derived with 64 iterations
     * (see generateEncryptedKey(String, String, int)); it was kept in the same place.
     */
    public static <T> T LoadEncryptedV1Configuration(Context context, ADSKey adsKey, String name, Environment environment, EncryptedKey legacyKey, Class<T> clazz) {
        return LoadEncryptedConfiguration(context, adsKey, name, environment, legacyKey, clazz);
    }

    public static boolean hasEncryptedConfiguration(Context context, ADSKey adsKey, String name, Environment environment, Class<?> clazz) {
        return hasConfiguration(context, name, adsKey, environment, clazz);
    }

    public static void ClearEncryptedConfiguration(Context context, ADSKey adsKey, Environment environment, Class<?> clazz) {
        clearConfiguration(context, null, adsKey, environment, clazz);
    }

    public static void ClearEncryptedConfiguration(Context context, ADSKey adsKey, String name, Environment environment, Class<?> clazz) {
        clearConfiguration(context, name, adsKey, environment, clazz);
    }
}
