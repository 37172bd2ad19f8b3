package com.ads.comenity.utility.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.comenity.R;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.landing.fragment.MLAWebViewFragment;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.event.MLABusProvider;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.navigation.MLANavigationCallBackInterface;
import com.ads.comenity.utility.navigation.MLANavigationManager;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;

/**
 * Base class for all MLA Fragments from which they inherit
 */
public abstract class MLABaseFragment extends Fragment {

    /**
     * Assigned in onCreateView, so it is null until the view is first created. onStart and
     * onResume pass it on.
     */
    public MLANavigationCallBackInterface callBackInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Base onCreateView for all the fragments: sets the action bar title from the
     * arguments, tracks the screen and inflates the base layout.
     *
     * @param inflater           - LayoutInflater object.
     * @param container          - ViewGroup object.
     * @param savedInstanceState - Bundle object.
     * @return View object.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        callBackInterface = MLANavigationManager.getInstance();
        MLALogger.i(this.getClass().getSimpleName(), " onCreateView " + "MLABaseFragment");
        Bundle bundle = getArguments();
        if (bundle != null) {
            String fragmentnavigationbar_title = bundle.getString(MLAAppConstants.KEY_NAV_BAR_TITLE);
            // The title is set only when both the title and an action bar exist. A host activity
            // that is not an AppCompatActivity throws ClassCastException on this cast.
            if ((fragmentnavigationbar_title != null) && (((AppCompatActivity) getActivity()).getSupportActionBar() != null)) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(fragmentnavigationbar_title);
            }
        }
            /*
                Track all the screens accessed
         */
        MLAAnalyticsManager.getInstance(getActivity()).trackState(this.getClass().getSimpleName(), null);
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.mla_fragment_mlabase, container, false);
    }

    /**
     * Here we are pausing data collection as app will come
     * under background as the activity goes under pause state
     */
    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle collection is paused whenever the fragment pauses and resumed in onResume.
        MLAAnalyticsManager.getInstance(getActivity()).pauseCollectingLifeCycleData();

        MLAAnalyticsManager.getInstance(getActivity()).pauseCollectingLifeCycleData();
    }

    /**
     * Start lifecycle data collection again
     * with the context data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When the host is an MLABaseActivity, its own onResume runs this same check too.
        MLAAlertThemeManager.getInstance().showForcedUpdate((AppCompatActivity) getActivity(), this.callBackInterface);
        MLAAnalyticsManager.getInstance(getActivity()).collectLifeCycleDataWithContextData();
    }

    /**
     * registers bus service to the activity where association is needed
     */
    @Override
    public void onStart() {
        super.onStart();
        // Web view fragments never join the bus. onStop uses the same condition, so registration
        // and unregistration stay paired; change both together.
        if (!(this instanceof MLAInnerWebViewFragment) && !(this instanceof MLAWebViewFragment)) {
            MLABusProvider.getInstance().register(this);
        }
        // The decommission and rooted-device checks run on every start, after bus registration.
        MLAAlertThemeManager.getInstance().checkAppDecommissionStatus((AppCompatActivity) getActivity(), this.callBackInterface);
        MLAAlertThemeManager.getInstance().checkForRootedDevices((AppCompatActivity) getActivity());
    }

    /**
     * unregister the bus provider on activity stop
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!(this instanceof MLAInnerWebViewFragment) && !(this instanceof MLAWebViewFragment)) {
            MLABusProvider.getInstance().unregister(this);
        }

        MLALogger.i(this.getClass().getSimpleName(), " onStop " + "MLABaseFragment ");
    }

}
