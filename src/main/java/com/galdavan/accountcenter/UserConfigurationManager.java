/*
 * Keeps the stored user configuration in step with account and link events. It subscribes to the
 * bus during construction. Three paths act on the store: expiry of offline data based on the last
 * login time, a successful account-data response that stores the user configuration, and an SSO
 * unlink response that clears it. A successful account-data response also posts `AccountChanged`
 * on its successful-storage and no-credentials paths.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.util.Log;

import com.galdavan.accountcenter.bus.AccountChanged;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.sso.SSOUnlinkResponse;
import com.galdavan.client.api.SsoHost;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

public class UserConfigurationManager {
    private static final String TAG = UserConfigurationManager.class.getSimpleName();
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms, which still fits in an `int`.
     */
    private static final int ONE_DAY_IN_MILLIS = 1000 * 60 * 60 * 24;

    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;

    public UserConfigurationManager() {
        // Injection must come first, because `bus` is one of the injected fields and
        // `bus.register` would throw if it were still null.
        Injector.inject(this);
        bus.register(this);
    }

    private long calculateDifferenceInDays(Calendar beginDate, Calendar endDate) {
        // Despite the name, `diffSeconds` holds milliseconds. Integer division then drops partial
        // days: for example, 47 hours yields 1 day. If `endDate` is earlier than `beginDate`, the
        // result is negative.
        long diffSeconds = endDate.getTimeInMillis() - beginDate.getTimeInMillis();
        return diffSeconds / ONE_DAY_IN_MILLIS;
    }

    private Calendar getLastLoginTime(ApplicationConfiguration configuration) {
        Calendar lastTime = Calendar.getInstance();
        lastTime.setTime(configuration.getLoginTime());
        return lastTime;
    }

    private boolean isConfigIsExpired(ApplicationConfiguration configuration) {
        // Expiry means that the whole days since the last login are at least the functional
        // configuration's `getNativeOfflineTimeout` value. With a timeout of 3, a login 3 days and
        // 1 hour ago gives 3 >= 3, which is expired. The null checks let it return `false` instead
        // of throwing when the configuration or login time is missing.
        return configuration != null && configuration.getLoginTime() != null &&
                calculateDifferenceInDays(getLastLoginTime(configuration), Calendar.getInstance()) >= plugin.getFunctionalConfiguration().getNativeOfflineTimeout();
    }

    /**
     * Clears the stored user configuration and the last login time if the number of days since
     * the last login has reached the native offline timeout.
     * @return true it expired and cleared it, otherwise false
     */
    public boolean clearExpiredOfflineData() {
        boolean isExpired = false;
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
        if (applicationConfiguration != null && applicationConfiguration.getLoginTime() != null) {
            isExpired = isConfigIsExpired(applicationConfiguration);
            if (isExpired) {
                // Removes the stored `User` configuration, then nulls the login time so the same
                // configuration is not judged expired again. Posting
                // `ApplicationConfigurationChanged` afterwards ensures subscribers see the
                // already-cleared state.
                Configurator.ClearConfiguration(plugin.getApplication().getApplicationContext(), User.class);
                applicationConfiguration.setLoginTime(null);
                bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
            }
        }
        return isExpired;
    }

    @Subscribe
    public void onGetAccountDataSuccess(GetAccountDataResponse event) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Only a return status equal to the success code goes on. Any other status ends the method
        // silently, with no storage and no `AccountChanged` event.
        if (event.getResponse().getClientReturnHeader().getReturnStatus().equals(ReturnCode.SUCCESS_RETURN_STATUS.getReturnCode())) {
            //set the account object on the return from account service
            plugin.setUserAccount(event.getResponse().getAccount());
            // Guarantees that later readers of the scheduled payments get an empty list rather
            // than null.
            if (plugin.getUser().getAccount().getScheduledPayments() == null) {
                plugin.getUser().getAccount().setScheduledPayments(new ArrayList<>());
            }
            // Captured as a final local so that the asynchronous callback below stores this exact
            // `User` object.
            final User user = plugin.getUser();

            // Linked users store the configuration encrypted with the SSO access key.
            if (plugin.getSsoHost().getLinkState() == SsoHost.LinkState.LINKED) {

                // The access key arrives through a callback, so storage and the `AccountChanged`
                // event may happen after this method has returned. The key is turned into the
                // encryption key through `Configurator.generateEncryptedKey`.
                plugin.getSsoHost().getAccessKey(new SsoHost.Callback() {
                    @Override
                    public void onSuccess(String accessKey) {
                        try {
                            Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), Configurator.generateEncryptedKey(accessKey), user);
                            //tell app the account has changed
                            bus.post(new AccountChanged());
                        } catch (GeneralSecurityException e) {
                            // When storage throws here, `AccountChanged` is not posted and only a
                            // stack trace is printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failure to obtain the access key stores nothing and posts no
                        // `AccountChanged` event.
                        Log.e(TAG, "Could not save user configuration.", e);
                    }
                });
            } else if (user.getEncryptedKey() != null && user.getUsername() != null) {
                // User has provided username and password credentials.
                try {
                    // This overload also takes the username and stores the configuration under the
                    // user's own encrypted key.
                    Configurator.StoreSecureConfiguration(plugin.getApplication(), plugin.getADSKey(), user.getUsername(), plugin.getEnvironment(), user.getEncryptedKey(), user);
                } catch (GeneralSecurityException e) {
                    // A failed store is logged and this event is skipped.
                    Log.e(TAG, "Could not save user configuration.", e);
                    // Returning here skips the `AccountChanged` post below, so subscribers are
                    // told about the change only after storage has succeeded.
                    return;
                }
                bus.post(new AccountChanged());
            } else {
                // When the user is neither linked nor holding both a username and an encrypted
                // key, nothing is stored, but `AccountChanged` is still posted.
                bus.post(new AccountChanged());
            }
        }
    }

    /**
     * remove the stored user config on any un-link response
     *
     * @param event The SSOUnlinkResponse event.
     */
    @Subscribe
    public void onSSOUnlinkResponse(SSOUnlinkResponse event) {
        // The response's contents are never checked, so the encrypted `User` configuration is
        // cleared whatever the unlink outcome was.
        Configurator.ClearEncryptedConfiguration(plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), User.class);
    }
}
