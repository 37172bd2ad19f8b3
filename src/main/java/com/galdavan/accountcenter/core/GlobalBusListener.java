/*
 * Acts as an application-wide subscriber on an Otto bus that turns bus events into session, error,
 * kill-switch and logout handling. The constructor injects the fields and then registers the
 * instance, and close unregisters it. Failed session extensions and account-center session errors
 * share executeExtendSessionFailureSteps, which stops the plugin's managers, shows an alert and
 * posts a logout request. Both logout request types end in logout, which runs executeLogoutSteps
 * and then either dismisses the activity or routes to the initial screen. A static alertDialog,
 * shared by every instance, keeps more than one kill-switch dialog from opening at the same time.
 */
package com.galdavan.accountcenter.core;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import retrofit.RetrofitError;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ActivityResultBus;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.ExtendSessionError;
import com.galdavan.accountcenter.bus.GlobalActivityResult;
import com.galdavan.accountcenter.bus.HandleErrorRequest;
import com.galdavan.accountcenter.bus.HideProgressStepperEvent;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.TouchEvent;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.core.provider.InitializerProvider;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.ACLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import java.util.Date;

import javax.inject.Inject;

public class GlobalBusListener {

    public final String TAG = GlobalBusListener.class.getSimpleName();
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;
    @Inject
    protected Mediation mediation;
    @Inject
    protected PinAuthenticationManager authenticationManager;
    @Inject
    protected RequestFactory requestFactory;
    /**
     * This field is static, so all listener instances share it. It stays non-null while a
     * kill-switch dialog is open, and both dialog buttons reset it.
     */
    private static AlertDialog alertDialog = null;

    public GlobalBusListener() {
        // Injection must come first because bus is null until Injector fills it, and register
        // would then fail.
        Injector.inject(this);
        bus.register(this);
    }

    protected void close() {
        bus.unregister(this);
    }

    @Subscribe
    public void onActivityResult(ActivityResultBus aResult) {
        Log.i(TAG, "BUS received onActivityResult. Posting to GlobalActivityResult...");
        // The activity result is wrapped and posted again, so subscribers to GlobalActivityResult
        // receive it.
        bus.post(new GlobalActivityResult(aResult));
    }

    @Subscribe
    public void onExtendSessionSuccess(ExtendSessionResponse r) {
        // Any ExtendSessionResponse arrives here. The failure steps run only when its return code
        // string differs from the string form of EXTEND_SESSION_SUCCESS, and a matching code does
        // nothing.
        if (!r.getResponse().getClientReturnHeader().getReturnCode().equals(ReturnCode.EXTEND_SESSION_SUCCESS.toString())) {
            executeExtendSessionFailureSteps();
        }
    }

    @Subscribe
    public void onExtendSessionFailure(ExtendSessionError r) {
        r.setHandled();
        executeExtendSessionFailureSteps();
    }
    
    private void executeExtendSessionFailureSteps() {
        
        // Each stop call has its own try block, so an exception in the first still lets the second
        // run, followed by the alert and the logout.
        try {
            plugin.stopSessionManager();
        } catch (Exception e) {
            Log.e(TAG, "stopSessionManager failed", e);
        }
        
        try {
            plugin.stopDialogAlarmManager();
        } catch (Exception e) {
            Log.e(TAG, "stopDialogAlarmManager failed", e);
        }

        Utility.alertOK(plugin.getFragmentController().getActivity(), plugin.getContentConfiguration().getErrorGlobalExtendSessionFail(), false);

        // The logout request object comes from requestFactory. The progress stepper is hidden only
        // after the logout request has been posted.
        bus.post(requestFactory.create(LogoutRequest.class));
        bus.post(new HideProgressStepperEvent());
    }
    
    @Subscribe
    public void onHandleErrorRequest(HandleErrorRequest e) {
    	
    	BaseServiceError error = e.getServiceError();
    	// While the plugin is backgrounded or offline, the error is dropped without any message or
    	// log entry.
    	if (!plugin.isBackgrounded() && !plugin.isOffline()) {
    	
            // Session errors take the same path as a failed extension: alert plus logout. All
            // other errors are shown by the plugin.
            if (error.isAccountCenterSessionError()) {
                executeExtendSessionFailureSteps();
            } else {
                plugin.displayServiceErrorMessage(error);
            }
            
    	}
    }

    @Subscribe
    public void onApiError(RetrofitError e) {
        Log.e(TAG, "onApiError called", e);
        // Every Retrofit error goes to ExceptionHandler first. Only kill-switch errors also post
        // their cause and show the kill-switch dialog.
        ExceptionHandler.handleRetrofit(plugin.getApplication(), e);
        if (Utility.isKillSwitchError(e)) {
            // The cause is posted as its own event, so subscribers to that throwable's type
            // receive it.
            bus.post(e.getCause());
            onKillSwitchException();
        }
    }

    @Subscribe
    public void onConfigurationRequest(ConfigurationRequest request) {
        // Configuration is refreshed only once the current time reaches the expiry. With an expiry
        // of 1000, a time of 999 does nothing, while 1000 calls getInstance. That call is made
        // only for its side effect, and its return value is discarded.
        if (System.currentTimeMillis() >= plugin.getConfigurationExpireTime()) {
            InitializerProvider.getInstance();
        }
    }

    public void onKillSwitchException() {
        // This method is not a bus subscriber and is called directly from onApiError. It injects
        // again before it reads plugin.
        Injector.inject(this);
        Log.d(TAG, "onKillSwitchException called");
        // Nothing is shown when the content configuration is missing or a kill-switch dialog is
        // already open.
        if (plugin.getContentConfiguration() != null && alertDialog == null) {
            // A non-empty kill-switch URL gets a two-button dialog. An empty URL gets a plain OK
            // alert, which is not stored in alertDialog and so does not block later alerts.
            if (!plugin.getContentConfiguration().getKillSwitchURL().equals("")) {
                alertDialog = Utility.alertTwoButtonsTitle(plugin.getFragmentController().getActivity(), "Error", plugin.getContentConfiguration().getKillSwitchBodyContent(),
                        plugin.getContentConfiguration().getKillSwitchPositiveButtonLabel(), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The guard is cleared before the web view opens, so a later
                                // kill-switch error can show a new dialog.
                                alertDialog = null;
                                plugin.getFragmentController().changeFragments(GenericWebViewFragment.newInstance(plugin.getContentConfiguration().getKillSwitchURL(), "", "", Boolean.valueOf(true), Boolean.valueOf(false), Boolean.valueOf(true)), TransitionType.SLIDE_VERTICAL);

                            }
                        }, plugin.getContentConfiguration().getKillSwitchNegativeButtonLabel(), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog = null;
                            }
                        });
            } else {
                Utility.alertOK(plugin.getFragmentController().getActivity(), plugin.getContentConfiguration().getKillSwitchBodyContent(), false);
            }
        }
    }

    @Subscribe
    public void onLastTouchEvent(TouchEvent event) {
        Log.i(TAG, "Touch event fired. Saving configuration");
        // The listener injects again and checks plugin for null before use. The timestamp is
        // written only when an application configuration exists, and the change event then carries
        // the updated object.
        Injector.inject(this);
        if (plugin != null) {
            ApplicationConfiguration ac = plugin.getApplicationConfiguration();
            if (ac != null) {
                ac.setLastTouchEvent(new Date());
                Log.d(TAG, "Posting ApplicationConfigurationChanged event");
                bus.post(new ApplicationConfigurationChanged(ac));
            }
        }
    }

    @Subscribe
    public void onLogoutRequest(ACLogoutRequest request) {
        // ACLogoutRequest and OAuthLogoutRequest each have their own subscriber, and both call the
        // same logout.
        logout();
    }

    @Subscribe
    public void onLogoutRequest(OAuthLogoutRequest request) {
        logout();
    }

    private void logout() {
        // Brightness is reset before any logout step runs.
        bus.post(new SetBrightnessRequest(false));

        executeLogoutSteps();
        // A linked SSO host ends with a dismissal of the activity. Otherwise the app routes to the
        // initial route. The LOG_OUT_EVENT property is read from hasActiveUserSession after
        // executeLogoutSteps has removed the account id.
        if (SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState())) {
            bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
        } else {
            bus.post(new RouteChangeRequest(plugin.getInitialRoute(), TransitionType.SLIDE_HORIZONTAL)
                    .withProperty("hideBackButton", plugin.isEmbedded())
                    .withProperty("LOG_OUT_EVENT", plugin.hasActiveUserSession()));
        }
    }

    private void executeLogoutSteps() {
        // The offline view is hidden first. Then the shared session alert dialog is dismissed and
        // its static reference cleared, so the next session alert starts from null.
        plugin.getFragmentController().getContainerFragment().getOfflineView().hide();
        if (SessionExtenderHelper.sessionAlertDialog != null) {
            SessionExtenderHelper.sessionAlertDialog.dismiss();
            SessionExtenderHelper.sessionAlertDialog = null;
        }
        SmallDeviceAnimationUtility util = new SmallDeviceAnimationUtility();
        // The animation is cleared only when the small-device animation is enabled and the digital
        // card is not showing its back.
        if (util.isShowAnimationForSmallDevices() && !plugin.getFragmentController().getContainerFragment().getDigitalCard().isShowingBack()) {
            util.clearAnimation();
        }
        // These stop calls have no try block, unlike those in the failure steps, so an exception
        // here skips every later logout step.
        plugin.stopSessionManager();
        plugin.stopDialogAlarmManager();
        plugin.setHasCalledUsageTrackingService(false);
        plugin.removeAccountId();
        Injector.inject(this);
        if (plugin != null) {
            ApplicationConfiguration ac = plugin.getApplicationConfiguration();
            if (ac != null) {
                // The stored user name is cleared only when the remember flag is explicitly false.
                // A null flag leaves the name in place.
                if (ac.getRememberUserName() != null && !ac.getRememberUserName()) {
                    ac.setUserName(null);
                    Log.d(TAG, " posting ApplicationConfigurationChanged event");
                    bus.post(new ApplicationConfigurationChanged(ac));
                }
            }
        }
        authenticationManager.setAfterLoginSuccess(false);

    }

    //----------- SSO ------------------//
    @Subscribe
    public void onLinkStateChange(SsoHost.LinkState linkState) {
        // The new link state is passed on to the plugin's SSO host unchanged.
        plugin.getSsoHost().linkStateChanged(linkState);
    }
}
