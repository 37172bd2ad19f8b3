/*
 * Shows a non-cancelable prompt offering PIN sign-in. Accepting routes to the PIN authentication
 * workflow and sets the manager's accepted flag, which PinCreateFragment's delayed navigation
 * later reads and resets. Declining posts a "DECLINED" feature-state request. Either button clears
 * the after-login flag. The dialog listens on the bus from onCreateDialog until onDismiss, so a
 * session-timeout event closes it while it is open.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SessionTimeoutAlertEvent;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

import javax.inject.Inject;

public class PinEnableDialog extends DialogFragment {
  @Inject protected PinAuthenticationManager pinAuthenticationManager;
  @Inject protected Bus bus;
  @Inject protected IAnalytics mAnalytics;
  @Inject
  ADSNACPlugin plugin;
  
  public static final String DIALOG_TAG = "pinEnableDialog";

  public PinEnableDialog() {
    // Injects in the constructor so the fields are ready before onCreateDialog runs.
    Injector.inject(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Paired with the unregister call in onDismiss.
    bus.register(this);
    
    AlertDialog pinEnableDialog = new AlertDialog.Builder(getContext()).setCancelable(false)
        .setTitle(getContentText("pinAuthenticationEnableAlertTitle"))
        .setMessage(getContentText("pinAuthenticationEnableAlertMessage"))
        .setPositiveButton(getContentText("pinAuthenticationEnableAlertAcceptButtonTitle"), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        mAnalytics.trackAction("nac.buttonClick", "NAC:EnablePinView:Enable");
        bus.post(new RouteChangeRequest(WorkflowRegistry.PIN_AUTHENTICATION, TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT));
        pinAuthenticationManager.setAfterLoginSuccess(false);
        // PinCreateFragment.delayNavigation reads this flag to choose dismissal and
        // AuthenticationSuccess over going back.
        pinAuthenticationManager.setIsPinEnableDialogAccepted(true);
        dialog.dismiss();
      }
    }).setNegativeButton(getContentText("pinAuthenticationEnableAlertDeclineButtonTitle"), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        mAnalytics.trackAction("nac.buttonClick", "NAC:EnablePinView:NotInterested");
        pinAuthenticationManager.setAfterLoginSuccess(false);
        SharedPrefUtility.getIntegerFromSharedPreferences(plugin.getApplication(), "noOfLogins", 0);
        dialog.dismiss();
        OAuthRecordFeatureStateRequest recordFeatureState = new OAuthRecordFeatureStateRequest("PIN", "ANDROID", "DECLINED");
        bus.post(recordFeatureState);
      }
    }).create();

    // Neither an outside touch nor back closes the dialog, so only the buttons or a session
    // timeout end it.
    pinEnableDialog.setCanceledOnTouchOutside(false);
    setCancelable(false);

    return pinEnableDialog;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    bus.unregister(this);
  }

  private String getContentText(String key) {
    return (String) plugin.getContentConfigurationMap().get(key);
  }
  
  @Subscribe
  public void onSessionTimeoutEvent(SessionTimeoutAlertEvent event) {
    // Dismissing while allowing state loss lets the timeout close the dialog even after the host
    // has saved its state.
    dismissAllowingStateLoss();
  }
}
