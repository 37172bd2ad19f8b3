/*
 * Saves and loads, per PIN, an encrypted refresh token and an encrypted user record through
 * Configurator. They use the slots "PIN_REFRESH_TOKEN" and "PIN_USER_TOKEN", scoped by the
 * plugin's application, ADS key and environment. Each PIN is turned into an EncryptedKey, which is
 * passed to both store and load. setPlugin must be called before any other method, since every
 * path reads from plugin. Most public loaders swallow exceptions and return null or false instead
 * of throwing.
 */
package com.galdavan.accountcenter.ui;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.utility.Utility;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RefreshTokenManager
{
    /**
     * Null until setPlugin is called; every storage call dereferences it.
     */
    protected ADSNACPlugin plugin;

    public RefreshTokenManager()
    {
        Injector.inject(this);
    }

    public void setPlugin(ADSNACPlugin plugin)
    {
        this.plugin = plugin;
    }

    /**
     * The key is derived before clearing, so a failure in key generation throws while the existing
     * user token is still in place.
     */
    public void generateUserToken(String pin, User userToken) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        EncryptedKey key = getEncryptedKey(pin);
        clearUserToken();
        storeUserConfiguration(key, userToken);
    }

    public void generateUserToken(EncryptedKey key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Stores the plugin's current user rather than a supplied one, and does not clear the
        // previous record first.
        storeUserConfiguration(key, plugin.getUser());
    }

    private void storeUserConfiguration(EncryptedKey encryptedKey, User userToken) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(), "PIN_USER_TOKEN", plugin.getEnvironment(), encryptedKey, userToken);
    }

    /**
     * The username lookup must come before clearUserToken, because clearing removes the record it
     * reads. The method then clears the RefreshToken configuration and the user token, stores the
     * RefreshToken instance and stores the user record. Any exception yields false, and steps
     * completed before the failure are not undone.
     */
    public boolean generateAndStoreEncryptedTokenForPIN(String pin)
    {
        boolean result = false;
        try
        {
            EncryptedKey key = getEncryptedKey(pin);
            String username = getUserNameTokenForPIN(key);
            // A missing or blank stored name, as on a first PIN setup, leaves the current username
            // unchanged.
            if (!Utility.isNullOrBlank(username))
            {
                plugin.getUser().setUsername(username);
            }
            Configurator.ClearConfiguration(plugin.getApplication(), RefreshToken.class);
            clearUserToken();
            Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(), "PIN_REFRESH_TOKEN", plugin.getEnvironment(), key, RefreshToken.getInstance());
            generateUserToken(key);
            result = true;
        }
        catch (Exception ignored)
        {
        }

        return result;
    }

    public RefreshToken loadTokenForPIN(String pin)
    {
        // Stays null when key derivation or loading throws; otherwise holds whatever
        // LoadEncryptedConfiguration returns.
        RefreshToken result = null;
        try {
            EncryptedKey key = getEncryptedKey(pin);
            result = Configurator.LoadEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), "PIN_REFRESH_TOKEN", plugin.getEnvironment(), key, RefreshToken.class);
        }
        catch (Exception ignored)
        {
        }

        return result;
    }

    public User loadUserTokenForPIN(String pin)
    {
        User result = null;

        try {
            result = getUserTokenConfiguration(getEncryptedKey(pin));
        }
        catch (Exception ignored)
        {
        }
        return result;
    }

    /**
     * Same as loadUserTokenForPIN, except the key comes from Configurator's overload that takes 64
     * as a second argument, so it reads records saved with that key form.
     */
    public User loadUserTokenForPinLegacy(String pin)
    {
        User result = null;

        try {
            result = getUserTokenConfiguration(getEncryptedKeyLegacy(pin));
        }
        catch (Exception ignored)
        {
        }
        return result;
    }

    /**
     * Unlike the load methods, exceptions from key derivation or loading are not caught here.
     */
    public String getUserNameTokenForPIN(String pin)
    {
        return getUserNameTokenForPIN(getEncryptedKey(pin));
    }

    private void clearUserToken() {
        Configurator.clearConfiguration(plugin.getApplication(), "PIN_USER_TOKEN", plugin.getADSKey(), plugin.getEnvironment(), User.class);
    }

    /**
     * Checks only that a refresh token slot exists; no PIN is taken, so it says nothing about
     * whether a given PIN can decrypt it.
     */
    public boolean hasTokenForPIN()
    {
        return Configurator.hasConfiguration(plugin.getApplication(), "PIN_REFRESH_TOKEN", plugin.getADSKey(), plugin.getEnvironment(), RefreshToken.class);
    }

    private EncryptedKey getEncryptedKeyLegacy(String pin) {
        return Configurator.generateEncryptedKey(pin, 64);
    }

    private EncryptedKey getEncryptedKey(String pin) {
        return Configurator.generateEncryptedKey(pin);
    }

    private String getUserNameTokenForPIN(EncryptedKey key) {
        User user = getUserTokenConfiguration(key);
        // Returns null when no user record was loaded, instead of throwing.
        return user != null ? user.getUsername() : null;
    }

    private User getUserTokenConfiguration(EncryptedKey key)
    {
        return Configurator.LoadEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), "PIN_USER_TOKEN", plugin.getEnvironment(), key, User.class);
    }

    private void clearRefreshToken() {
        Configurator.clearConfiguration(plugin.getApplication(), "PIN_REFRESH_TOKEN", plugin.getADSKey(), plugin.getEnvironment(), RefreshToken.class);
    }
}
