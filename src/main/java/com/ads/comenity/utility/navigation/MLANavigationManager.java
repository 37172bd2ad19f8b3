/*
 * Routes a navigation request, given as a navigation type and a deep-link string, to a screen
 * fragment, a NAC provider feature, an external view intent or an app-store intent. Each
 * navigateToView call first has MLAFragmentManager rebuild its fragment map for the given
 * activity. It then copies those fragments into fragmentMap under their deep-link strings and
 * refills nacFragmentMap with feature values. Any fragment the chosen branch yields goes through
 * fragmentTransition, which swaps it into the activity's container unless a fragment of the same
 * class is already there.
 */
package com.ads.comenity.utility.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.ads.comenity.R;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.nac.MLANACProvider;
import com.ads.comenity.utility.theme.MLADataManager;
import com.galdavan.client.api.ADSFeature;

import java.util.HashMap;

/**
 * {@link MLANavigationManager} is a singleton class for performing view input event and
 * navigating screen views.
 *
 */

public class MLANavigationManager implements MLANavigationCallBackInterface {

    private static MLANavigationManager mInstance = null;
    /**
     * Request code used for both store-listing launches, so the host activity can recognise that
     * result in onActivityResult.
     */
    public static final int APP_STORE_UPDATE = 1000;

    /**
     * Keyed by native deep-link strings; navigateToView recopies the values from
     * MLAFragmentManager on every call, so they reflect the activity most recently passed in.
     */
    HashMap<String, Fragment> fragmentMap;
    HashMap<String, ADSFeature> nacFragmentMap;

    /**
     * Constructor is "private" to prevent the instantiation.
     */

    private MLANavigationManager() {
        fragmentMap = new HashMap<>();
        nacFragmentMap = new HashMap<>();
    }

    /**
     * Get the instance of {@link MLANavigationManager}
     *
     * @return {@link MLANavigationManager}
     */

    public static synchronized MLANavigationManager getInstance() {
        if (mInstance == null) {
            mInstance = new MLANavigationManager();
        }
        return mInstance;
    }

    /**
     * Values for the navigationType argument; any other number falls to the default case and does
     * nothing.
     */
    public static final int NAVIGATION_TYPE_NATIVE = 1;
    public static final int NAVIGATION_TYPE_NAC = 2;
    public static final int NAVIGATION_TYPE_WEB_VIEW = 3;
    public static final int NAVIGATION_TYPE_WEB_VIEW_PUNCH_OUT = 4;
    public static final int NAVIGATION__TYPE_OS_APP = 5;
    public static final String NAVIGATION_TYPE = "navigationType";
    public static final String DEEP_LINK_URI = "deepLinkUri";
    public static final String DEEP_LINK_URI_HOME_DUAL_CARD = "native/home/dual";
    public static final String DEEP_LINK_URI_HOME_SCROLLING = "native/home/scrolling";
    public static final String DEEP_LINK_URI_HOME_CAROUSEL = "native/home/carousel";
    public static final String DEEP_LINK_URI_CAROUSEL_LEARN_MORE = "native/carousel/learn_more";
    public static final String DEEP_LINK_URI_LANDING_MY_CARD = "native/landing/my_card";
    public static final String DEEP_LINK_URI_LANDING_APPLY_NOW = "native/landing/apply_now";
    public static final String DEEP_LINK_URI_LANDING_TERMS_HELP = "native/landing/terms";
    public static final String DEEP_LINK_URI_LANDING_REWARDS = "native/landing/rewards";
    public static final String DEEP_LINK_URI_CONTACT_US = "native/contact";
    public static final String DEEP_LINK_URI_REBATE = "native/rebate";
    public static final String DEEP_LINK_URI_OPT_IN = "native/opt_in";
    public static final String DEEP_LINK_URI_OPT_OUT = "native/opt_out";
    /**
     * Despite its nac/ prefix, this URI is served from fragmentMap by native navigation, not from
     * nacFragmentMap.
     */
    public static final String DEEP_LINK_NAC_OFFLINE_CAPABILITY = "nac/offline_capability";
    public static final String DEEP_LINK_URI_NAC_SECURE_HOME = "nac/secure_home";
    public static final String DEEP_LINK_URI_NAC_CONFIGURED_HOME = "nac/configured_home";
    public static final String DEEP_LINK_URI_NAC_CREDIT_SUMMARY = "nac/credit_summary";
    public static final String DEEP_LINK_URI_NAC_DIGITAL_CARD = "nac/digital_card";
    public static final String DEEP_LINK_URI_NAC_LINK_ACCOUNTS = "nac/link_accounts";
    public static final String DEEP_LINK_URI_NAC_UNLINK_ACCOUNTS = "nac/unlink_accounts";
    public static final String DEEP_LINK_URI_NAC_PAYMENT = "nac/payment";
    public static final String DEEP_LINK_URI_NAC_REWARDS = "nac/rewards_overview";
    public static final String DEEP_LINK_URI_NAC_REWARDS_CERTIFICATE = "nac/rewards_certificate";
    public static final String DEEP_LINK_URI_NAC_TRANSACTION_HISTORY = "nac/transaction_history";
    public static final String DEEP_LINK_URI_OS_DIALER = "os/dialer";
    /**
     * Neither map has a key for this URI, native/store/list or native/re_initiate_opt_in; a native
     * lookup of any of them returns null and no transition runs.
     */
    public static final String DEEP_LINK_URI_STORE_DETAILS = "native/store/details";
    public static final String DEEP_LINK_URI_STORE_LIST = "native/store/list";
    public static final String DEEP_LINK_URI_RE_INITIATE_OPT_IN = "native/re_initiate_opt_in";
    public static final String DEEP_LINK_INNER_WEB_VIEW = "webview/inner_web_view";
    public static final String DEEP_LINK_URI_OS_STORE = "os/app_store";

    /**
     * The slide animations are set before the same-class check, and fades are set only for other
     * classes, so each committed transaction carries exactly one animation pair.
     */
    private void fragmentTransition(AppCompatActivity activity, Fragment fragment) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (fragment.getClass().equals(MLAInnerWebViewFragment.class)) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        }
        // Compares classes, not instances; for example, navigating to native/home/dual while the
        // dual-card fragment is displayed returns here without replacing it or adding a back-stack
        // entry.
        Fragment fragment1 = supportFragmentManager.findFragmentById(R.id.mla_frame_layout_fragment_container);
        if (fragment1 != null) {
            if (fragment1.getClass().equals(fragment.getClass())) {
                return;
            }
        }
        if (!fragment.getClass().equals(MLAInnerWebViewFragment.class)) {
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // The tag is the class's simple name, the same string
        // MLAFragmentManager.initializeFragments looks up, which lets a displayed fragment be
        // found and reused on the next call.
        fragmentTransaction.replace(R.id.mla_frame_layout_fragment_container, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    private ADSFeature getADSFeature(String deepLinkUri) {
        return nacFragmentMap.get(deepLinkUri);
    }

    private Fragment navigateToView(String deepLinkUri) {
        return fragmentMap.get(deepLinkUri);
    }

    /**
     * Ten nac/ URIs map to feature values; nac/offline_capability is absent because it is served
     * as a native fragment.
     */
    private void setADSFeature() {
        nacFragmentMap.put(DEEP_LINK_URI_NAC_SECURE_HOME, ADSFeature.SECURE_HOME);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_CONFIGURED_HOME, ADSFeature.CONFIGURED_HOME);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_CREDIT_SUMMARY, ADSFeature.CREDIT_SUMMARY);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_DIGITAL_CARD, ADSFeature.DIGITAL_CARD);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_LINK_ACCOUNTS, ADSFeature.LINK_ACCOUNTS);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_UNLINK_ACCOUNTS, ADSFeature.UNLINK_ACCOUNTS);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_PAYMENT, ADSFeature.MAKE_A_PAYMENT);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_REWARDS, ADSFeature.REWARDS_OVERVIEW);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_REWARDS_CERTIFICATE, ADSFeature.REWARDS_CERTIFICATE);
        nacFragmentMap.put(DEEP_LINK_URI_NAC_TRANSACTION_HISTORY, ADSFeature.TRANSACTION_HISTORY);
    }

    /**
     * Copies fourteen of the fifteen ViewID entries; WEB_VIEW_FRAGMENT is left out, and the
     * web-view branch fetches it straight from MLAFragmentManager.
     */
    private void setNativeNavigationFragments() {
        fragmentMap.put(DEEP_LINK_URI_HOME_DUAL_CARD, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.HOME_DUAL_CARD_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_HOME_SCROLLING, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.HOME_SCROLLING_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_HOME_CAROUSEL, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.HOME_CAROUSEL_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_CAROUSEL_LEARN_MORE, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.CAROUSEL_LEARN_MORE_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_LANDING_MY_CARD, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.LANDING_MY_CARD_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_LANDING_APPLY_NOW, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.LANDING_APPLY_NOW_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_LANDING_TERMS_HELP, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.LANDING_TERMS_HELP_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_CONTACT_US, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.CONTACT_US_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_OPT_IN, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.OPT_IN_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_OPT_OUT, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.OPT_OUT_FRAGMENT));
        fragmentMap.put(DEEP_LINK_URI_REBATE, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.REBATE_CALCULATOR_FRAGMENT));
        fragmentMap.put(DEEP_LINK_NAC_OFFLINE_CAPABILITY, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.NAC_OFFLINE_CAPABILITY));
        fragmentMap.put(DEEP_LINK_URI_LANDING_REWARDS, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.LANDING_REWARDS_FRAGMENT));
        fragmentMap.put(DEEP_LINK_INNER_WEB_VIEW, MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.INNER_WEB_VIEW_FRAGMENT));
    }

    /**
     * Navigate to the desired view based on the navigationType and deeplink URI.
     *
     * @param activity       Activity hosts the fragment.
     * @param navigationType int navigationType
     * @param deepLinkURI String deepLinkURI
     * @param extraBundle Bundle to be passed along with the navigation view.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void navigateToView(AppCompatActivity activity, int navigationType, String deepLinkURI, Bundle extraBundle) {

        Fragment fragment = null;

        // Runs on every call, whatever the navigation type, and must come before
        // setNativeNavigationFragments, which copies from the map this fills; otherwise the copy
        // would hold the previous activity's fragments, or nulls on the first call.
        MLAFragmentManager.getInstance().initializeFragments(activity, extraBundle);

        setNativeNavigationFragments();

        setADSFeature();

        // For example, type 1 with native/contact yields the contact-us fragment and ends in
        // fragmentTransition, while type 2 with nac/payment hands MAKE_A_PAYMENT and extraBundle
        // to a new MLANACProvider and leaves fragment null.
        switch (navigationType) {
            case NAVIGATION_TYPE_NATIVE: {
                fragment = navigateToView(deepLinkURI);
            }
            break;

            case NAVIGATION_TYPE_NAC: {
                ADSFeature featureType = getADSFeature(deepLinkURI);
                // An unknown nac URI gives null here, and nothing happens.
                if (null != featureType) {
                    MLANACProvider mlanacProvider = MLANACProvider.newInstance(activity);
                    mlanacProvider.getNACForFeature(featureType, extraBundle);
                }
            }
            break;

            case NAVIGATION_TYPE_WEB_VIEW: {
                // A switch on a String throws NullPointerException for null, so this branch and
                // the OS-app branch need a non-null deepLinkURI; the punch-out branch checks for
                // null itself.
                switch (deepLinkURI)
                {
                    case MLANavigationManager.DEEP_LINK_INNER_WEB_VIEW:
                        fragment = MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.INNER_WEB_VIEW_FRAGMENT);
                        break;
                    default:
                        fragment = MLAFragmentManager.getInstance().getFragment(MLAFragmentManager.ViewID.WEB_VIEW_FRAGMENT);
                        break;
                }

            }
            break;

            case NAVIGATION_TYPE_WEB_VIEW_PUNCH_OUT: {
                if (null != deepLinkURI){
                    // Hands the URI to any activity that handles ACTION_VIEW; an
                    // ActivityNotFoundException from startActivity propagates to the caller.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkURI)));
                }

            }
            break;

            case NAVIGATION__TYPE_OS_APP: {
                switch (deepLinkURI) {

                    case DEEP_LINK_URI_OS_DIALER:
                        break;

                    case DEEP_LINK_URI_OS_STORE:
                        // The market: scheme is tried first; if no activity handles it, the same
                        // listing opens as an https page.
                        try {
                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=com.example.cardapp")),APP_STORE_UPDATE);
                        } catch (ActivityNotFoundException anfe){
                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.example.cardapp")),APP_STORE_UPDATE);
                        }
                        // Runs right after a launch succeeds, before any result comes back; if the
                        // https fallback also throws, the exception leaves the method and this
                        // deletion is skipped.
                        MLADataManager.getInstance().deleteExistingConfigFileFromCacheDir(activity);
                        break;
                }

            }
            break;
            default:
                break;
        }

        // Only the native and web-view branches can set fragment; the NAC, punch-out and OS-app
        // branches reach here with null.
        if (null != fragment) {
            fragmentTransition(activity, fragment);

        }
    }
}
