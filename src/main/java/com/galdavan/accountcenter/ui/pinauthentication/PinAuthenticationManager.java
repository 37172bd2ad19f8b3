/*
 * Decides when to offer the user the enable-PIN dialog, and shows it. Registered on the Otto bus
 * at construction, it reacts to session-extension requests and to fragment animation ends. Both
 * paths go through showPinEnableDialog, which requires setAfterLoginSuccess(true) to have been
 * called and PIN to be configured but not yet turned on. The animation path also needs a
 * login-count threshold from isUserNeedToBeNagged, whose counters live in shared preferences.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.support.v4.app.Fragment;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.FragmentAnimationEndEvent;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.request.login.extendsession.ACExtendSessionRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;
import javax.inject.Provider;

public class PinAuthenticationManager {

  @Inject protected Provider<PinEnableDialog> pinEnableDialog;
  @Inject protected Bus bus;
  @Inject protected IAnalytics mAnalytics;
  @Inject ConfigMapper configMapper;
  @Inject protected ADSNACPlugin plugin;

  private boolean isAfterLoginSuccess = false;
  private boolean isPinEnableDialogAccepted = false;

  public PinAuthenticationManager() {
    Injector.inject(this);
    // Registration needs bus already filled, which relies on Injector.inject above; once
    // registered, the @Subscribe methods receive events.
    bus.register(this);
  }

  private boolean isFirstTimePromptAlreadyShown() {
    return SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "firstTimePrompt", false);
  }

  private boolean isPinDialogAlreadyShown() {
    // Must use the same tag that show is given below, otherwise a second dialog could be stacked
    // on the first.
    return plugin.getFragmentController().getFragmentManager().findFragmentByTag("pinEnableDialog") != null;
  }

  private boolean isPinEnabled() {
    return SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "PIN_STATE", false);
  }

  private boolean shouldPromptToSetupPin() {
    return isPinConfigurationEnabled() && !isPinEnabled();
  }

  @Subscribe
  public void extendSession(ACExtendSessionRequest event) {
    // Unlike onFragmentAnimationEnd, this path skips the login-count check, so every
    // extend-session request can trigger the prompt if the other conditions hold.
    Fragment fragment = plugin.getFragmentController().getCurrentFragment();
    if (fragment instanceof ADSNACFragment) {
      final ADSNACFragment nacFragment = (ADSNACFragment) fragment;
      boolean shouldAllowPrompt = nacFragment.shouldAllowPrompt();
      showPinEnableDialog(shouldAllowPrompt);
    }
  }

  public boolean isAfterLoginSuccess() {
    return isAfterLoginSuccess;
  }

  public boolean isPinConfigurationEnabled() {
    return configMapper.get("nativeAndroidPinEnabled").toBoolean() && configMapper.get("useOauthAuthentication").toBoolean() && configMapper.get("pinEnabled").toBoolean();
  }

  public boolean isPinEnableDialogAccepted() {
    return isPinEnableDialogAccepted;
  }

  /**
   * Nags only when the first-prompt interval is at least 1; a null value counts as 0 and disables
   * nagging entirely. Example with interval 2 and repeat count 5: after 2 recorded logins it
   * returns true, marks the first prompt as shown and resets the count, and afterwards returns
   * true once every 5 logins. Each true result resets the counter as a side effect.
   */
  protected boolean isUserNeedToBeNagged() {
    int displayPromptUserAfterInterval = 0;
    int displayPromptUserAfterNofLogins = 0;
    int noOfLogins;
    boolean isNeedToBeNagged = false;

    if (plugin.getContentConfiguration().getPinDisplayEnableIntervalFirstTimePrompted() != null) {
      displayPromptUserAfterInterval = plugin.getContentConfiguration().getPinDisplayEnableIntervalFirstTimePrompted();
    }
    if (plugin.getContentConfiguration().getPinDisplayEnableAlertIntervalNumberOfLogins() != null) {
      displayPromptUserAfterNofLogins = plugin.getContentConfiguration().getPinDisplayEnableAlertIntervalNumberOfLogins();
    }

    noOfLogins = SharedPrefUtility.getIntegerFromSharedPreferences(plugin.getApplication(), "noOfLogins", 0);
    if (displayPromptUserAfterInterval >= 1) {
      if (!isFirstTimePromptAlreadyShown()) {
        if (noOfLogins >= displayPromptUserAfterInterval) {
          isNeedToBeNagged = true;
          SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), "firstTimePrompt", true);
          SharedPrefUtility.saveIntegerToSharedPreferences(plugin.getApplication(), "noOfLogins", 0);
        }
      } else if (displayPromptUserAfterNofLogins >= 1) {
        if (noOfLogins >= displayPromptUserAfterNofLogins) {
          isNeedToBeNagged = true;
          SharedPrefUtility.saveIntegerToSharedPreferences(plugin.getApplication(), "noOfLogins", 0);
        }
      }
    }
    return isNeedToBeNagged;
  }

  @Subscribe
  public void onFragmentAnimationEnd(FragmentAnimationEndEvent fragmentAnimationEndEvent) {
    // The && chain short-circuits, so the counter is consumed only when logged in and online;
    // since isPinEnabled is checked afterwards, a true result can still reset the counter without
    // showing anything.
    if (isAfterLoginSuccess && !plugin.isOffline() && isUserNeedToBeNagged() && !isPinEnabled()) {
      showPinEnableDialog(fragmentAnimationEndEvent.getFragment().shouldAllowPrompt());
    }
  }

  public void setAfterLoginSuccess(boolean isAfterLoginSuccess) {
    this.isAfterLoginSuccess = isAfterLoginSuccess;
  }

  public void setIsPinEnableDialogAccepted(boolean isPinEnableDialogAccepted) {
    this.isPinEnableDialogAccepted = isPinEnableDialogAccepted;
  }

  protected void showPinEnableDialog(boolean shouldAllowPrompt) {
    if (isAfterLoginSuccess && !Utility.isActivityDestroyed(plugin.getFragmentController().getActivity())) {
      if (shouldPromptToSetupPin()) {
        if (shouldAllowPrompt) {
          if (!isPinDialogAlreadyShown()) {
            pinEnableDialog.get().show(plugin.getFragmentController().getFragmentManager(), "pinEnableDialog");
            // DialogFragment.show only schedules the transaction; running it now lets
            // isPinDialogAlreadyShown find the dialog if another event arrives immediately.
            plugin.getFragmentController().getFragmentManager().executePendingTransactions();
            mAnalytics.trackAction("nac.inAppMessage", "NAC:EnablePinView");
          }
        }
      }
    }
  }
}
