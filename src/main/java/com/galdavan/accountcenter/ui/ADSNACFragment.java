/*
 * Base fragment for the account center screens, holding the shared plumbing that subclasses build
 * on. On create it injects its dependencies and sets the window to pan for the soft keyboard; on
 * start and stop it registers and unregisters with the event bus; on resume it reports the page
 * named by an @AnalyticsPage annotation. Every fragment transition ends with a
 * FragmentAnimationEndEvent on the bus, whether an animation ran or the fragment entered without
 * one. The action bar helpers all go through getSharedActionBar(), and the isActionBarTransparent
 * flag decides the action bar colors and the content view's top margin.
 */
package com.galdavan.accountcenter.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.FragmentAnimationEndEvent;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.Utility;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

public class ADSNACFragment extends BaseNACFragment {

	private static final String TAG = ADSNACFragment.class.getSimpleName();

    @Inject protected FragmentController fragmentController;
    @Inject protected RequestFactory requestFactory;
    @Inject protected Mediation mediation;
    @Inject protected GlobalBusListener globalBusListener;
    @Inject protected IAnalytics mAnalytics;
	/**
	 * Transparency flag, false until setActionBarTransparent changes it; setInitialActionBarColors
	 * and removeProgressIndicator read it to restyle the action bar and the view margin.
	 */
	private Boolean isActionBarTransparent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Injection runs right after super.onCreate, so fragmentController, mAnalytics and the
		// rest are set before the animation listener, onResume or any helper uses them.
		Injector.inject(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

	protected void setConfiguration(){
	    // override to set configuration
	}

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {

        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        // When the base class gives no animation but the transaction named an animation resource
        // (nextAnim not 0), the resource is loaded here so the listener below can be attached to
        // it.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (anim != null) {

            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // only notify the subclass while the current fragment is still attached
                    if (fragmentController.getCurrentFragment().isAdded()) {
                        ADSNACFragment.this.onAnimationEnded();
                    }
                    // The end event is posted on every animation end, even when the subclass hook
                    // above was skipped.
                    broadcastFragmentTransactionAnimationEventEnd();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    ADSNACFragment.this.onAnimationRepeated();
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    ADSNACFragment.this.onAnimationStarted();
                }
            });

        }
        else {
            // With no animation no listener will ever fire, so an entering fragment posts the end
            // event at once; a fragment that is leaving posts nothing.
            if(enter){
                broadcastFragmentTransactionAnimationEventEnd();
            }
        }

        return anim;
    }

    protected void broadcastFragmentTransactionAnimationEventEnd() {
        // Posts on the bus field from BaseNACFragment, carrying this fragment so listeners can
        // tell which transition finished.
        bus.post(new FragmentAnimationEndEvent(ADSNACFragment.this));
    }

    protected void onAnimationStarted() {
        // Override to add listener for start of animation
    }

    protected void onAnimationRepeated() {
        // Override to add listener for repeated animation
    }

    protected void onAnimationEnded() {
        // Override to add listener for end of animation
    }

	public boolean shouldAllowPrompt() {
		return true;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the view field that BaseNACFragment.onCreateView sets up; the value returned by
        // super is not used.
        return this.view;

    }

    protected void showActionBarRightButton(){
        // Like the other action bar helpers, this does nothing while no shared action bar is
        // available.
        if(getSharedActionBar() != null){
            getSharedActionBar().getRightButton().setVisibility(View.VISIBLE);
        }
    }

    protected void hideActionBarRightButton(){
        if(getSharedActionBar() != null){
            getSharedActionBar().getRightButton().setVisibility(View.INVISIBLE);
        }
    }

    protected void setActionBarTitle(String title) {
        if (getSharedActionBar() != null) {
            getSharedActionBar().setTitle(title);
        }
    }

    protected void setCurrentActionBarTitle(String title) {
        if (getSharedActionBar() != null) {
            getSharedActionBar().setCurrentTitleText(title);
        }
    }

    protected void setRightListener(View.OnClickListener listener) {
        if (getSharedActionBar() != null) {
            getSharedActionBar().setRightListener(listener);
        }
    }

    protected void blockScreen() {
        this.fragmentController.blockScreen();
    }

    protected void unblockScreen() {
        this.fragmentController.unblockScreen();
    }

    protected void  goBack(){
        fragmentController.back();
    }

    protected void  goBack(String tag){
        fragmentController.back(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The annotation is read from the runtime class, so an annotated subclass is tracked on
        // every resume and a subclass without the annotation is not tracked.
        AnalyticsPage page = this.getClass().getAnnotation(AnalyticsPage.class);
        if(page != null){
            mAnalytics.trackState(page.value());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
		// Once this fragment's view is gone the action bar colors are reapplied from the style
		// configuration, as long as a plugin is present.
		if (plugin != null) { // Set Initial ActionBar color schemes.
			setInitialActionBarColors();
		}
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so this fragment only gets bus events between start
        // and stop.
        bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(bus != null) {
            bus.unregister(this);
        }
    }

    protected void setActionBarTransparent(Boolean isActionBarTransparent) {

        // The flag is stored first because setInitialActionBarColors reads it on the next line.
        this.isActionBarTransparent = isActionBarTransparent;

        getSharedActionBar().setIsTransparent(this.isActionBarTransparent);
        setInitialActionBarColors();

        int transparentColor = getResources().getColor(R.color.adsnac_transparent);
        // Uses the configured title bar background when there is one, otherwise the
        // adsnac_transparent color resource.
        int color = plugin.getStyleConfiguration().getTitleBarBackground() != null
                ? Utility.parseColor(plugin.getStyleConfiguration().getTitleBarBackground())
                : transparentColor;

        // Sets the content's top margin before the action bar background is applied.
        configureActionbarTransparency(isActionBarTransparent);
        getSharedActionBar().setBackgroundColor(color);
    }
	
    public void setInitialActionBarColors() {
        // Returns early when there is no style configuration or no action bar; the background
        // color is set only if the configuration defines one.
        if (plugin.getStyleConfiguration() == null)
            return;
        if (getSharedActionBar() == null)
            return;
        if (plugin.getStyleConfiguration().getTitleBarBackground() != null)
            getSharedActionBar().setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getTitleBarBackground()));

        // Transparent means alpha 0 with the no-background title color; otherwise alpha 1 with the
        // normal title color.
        if (isActionBarTransparent) {
            getSharedActionBar().setBackgroundAlpha(0);
            getSharedActionBar().setColor(Utility.parseColor(plugin.getStyleConfiguration().getTitleBarNoBackgroundColor()));
        } else {
            getSharedActionBar().setBackgroundAlpha(1);
            getSharedActionBar().setColor(Utility.parseColor(plugin.getStyleConfiguration().getTitleBarColor()));
        }
    }

    protected Boolean isActionBarTransparent() {
        return isActionBarTransparent;
    }

    protected void setLeftListener(final ActionBarView.LeftButtonOnClickListener listener) {
        if (getSharedActionBar() != null) {
            getSharedActionBar().setLeftListener(listener);
        }
    }

    protected void setLeftListener(final ActionBarView.LeftButtonOnClickListener listener, final boolean addBackOperation) {
        if (getSharedActionBar() != null) {
            getSharedActionBar().setLeftListener(listener, addBackOperation);
        }
    }

    protected void showCancel(final ActionBarView.LeftButtonOnClickListener listener, final boolean addBackOperation) {
        if (getSharedActionBar() != null) {
            getSharedActionBar().showCancel(listener, addBackOperation);
        }
    }

    protected void showActionBar() {
        getSharedActionBar().show();
    }

    protected void hideActionBar() {
        getSharedActionBar().hide();
    }

    protected Boolean isCardRedirectEnabled() {
        // Reads the native redirect to digital card setting from the plugin's functional
        // configuration.
        return plugin.getFunctionalConfiguration().isNativeRedirectToDigitalCard();
    }

    private void configureActionbarTransparency(boolean isActionBarTransparent) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The vertical rhythm integer resource is in dp and is turned into pixels. A transparent
        // bar gives a top margin of 0, so the content sits under the bar; otherwise the margin
        // equals the rhythm value and the content starts below the bar. Views whose layout params
        // are null are left as they are.
        int adsNacVerticalRhythm = Utility.dpToPx(getResources().getInteger(R.integer.adsnac_vertical_rhythm));
        int actionBarSize = isActionBarTransparent ? 0 : adsNacVerticalRhythm;

        if (params != null) {
            params.topMargin = actionBarSize;
            view.setLayoutParams(params);
        }
    }

    protected static boolean isPermissionGranted(final Context context, final String permissionID) {
        // Granted only when ContextCompat reports PERMISSION_GRANTED for the permission.
        boolean isPermissionGranted = android.support.v4.content.ContextCompat.checkSelfPermission(context, permissionID) == PackageManager.PERMISSION_GRANTED;
        return isPermissionGranted;
    }

    public static boolean isPermissionsGranted(Fragment fragment, String permissionID) {
        Log.d(TAG, " Calling isPermissionsGranted for the fragment: " + fragment + " and for the permission: " + permissionID);
        // Checks the permission against the fragment's hosting activity.
        return isPermissionGranted(fragment.getActivity(), permissionID);
    }

    public void removeProgressIndicator() {
        getSharedActionBar().hideProgressIndicator();
        // After the progress indicator is hidden, the content margin is set again from the current
        // transparency flag.
        configureActionbarTransparency(isActionBarTransparent());
    }

    protected void storeApplicationUser(final EncryptedKey encryptedKey, final String username) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The in-memory user gets the key and username before the secure configuration is stored,
        // so the stored user object carries the new values; any crypto exception is passed on to
        // the caller.
        plugin.getUser().setEncryptedKey(encryptedKey);
        plugin.getUser().setUsername(username);
        Configurator.StoreSecureConfiguration(
                plugin.getApplication(), plugin.getADSKey(), username, plugin.getEnvironment(), encryptedKey, plugin.getUser());
    }

    public void showDenyToast() {
        // Shows the permission_denied string as a toast in the hosting activity.
        Utility.toast(getActivity(), getString(R.string.permission_denied));
    }

}
