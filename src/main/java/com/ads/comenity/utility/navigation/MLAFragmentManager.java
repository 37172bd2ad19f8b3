/*
 * Holds one fragment per screen identifier, so navigation code can fetch a screen by enum value
 * instead of building it. initializeFragments fills the map from the host activity's support
 * FragmentManager, and getFragment reads from it. The map lives in the lazily created shared
 * instance, so its entries persist between calls until the next initializeFragments call replaces
 * them. Until initializeFragments has run at least once, getFragment returns null for every
 * identifier.
 */
package com.ads.comenity.utility.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.ads.comenity.contactus.fragment.MLAContactUsFragment;
import com.ads.comenity.home.fragment.MLACarouselHomeFragment;
import com.ads.comenity.home.fragment.MLADualCardHomeFragment;
import com.ads.comenity.home.fragment.MLAScrollingHomeFragment;
import com.ads.comenity.landing.fragment.MLAApplyNowLandingFragment;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.landing.fragment.MLAMyCardLandingFragment;
import com.ads.comenity.landing.fragment.MLARewardsLandingFragment;
import com.ads.comenity.landing.fragment.MLATermsHelpLandingFragment;
import com.ads.comenity.landing.fragment.MLAWebViewFragment;
import com.ads.comenity.learnmore.fragment.MLALearnMoreFragment;
import com.ads.comenity.nac.fragment.NacOfflineCapabilityFragment;
import com.ads.comenity.optin.fragment.MLAOptInFragment;
import com.ads.comenity.optin.fragment.MLAOptOutFragment;
import com.ads.comenity.rebate.fragment.MLARebateCalculatorFragment;

import java.util.HashMap;

/**
 * {@link MLAFragmentManager} is a singleton class for performing fragment operations.
 */

public class MLAFragmentManager {

    /**
     * Created lazily under the class lock in getInstance and never reset, so every caller shares
     * the same map.
     */
    private static MLAFragmentManager mInstance = null;

    /**
     * Package-private and mutable; each value comes from the activity passed to the most recent
     * initializeFragments call.
     */
    HashMap<ViewID, Fragment> hashMap;
    
    /**
     * Constructor is "private" to prevent the instantiation.
     */

    private MLAFragmentManager() {
        hashMap = new HashMap<>();
    }

    /**
     * Each constant gets exactly one entry written by initializeFragments, and
     * MLANavigationManager maps its deep-link strings onto these values.
     */
    public enum ViewID {
        HOME_DUAL_CARD_FRAGMENT,
        HOME_SCROLLING_FRAGMENT,
        HOME_CAROUSEL_FRAGMENT,
        CAROUSEL_LEARN_MORE_FRAGMENT,
        LANDING_MY_CARD_FRAGMENT,
        LANDING_APPLY_NOW_FRAGMENT,
        LANDING_TERMS_HELP_FRAGMENT,
        LANDING_REWARDS_FRAGMENT,
        WEB_VIEW_FRAGMENT,
        INNER_WEB_VIEW_FRAGMENT,
        CONTACT_US_FRAGMENT,
        REBATE_CALCULATOR_FRAGMENT,
        NAC_OFFLINE_CAPABILITY,
        OPT_IN_FRAGMENT,
        OPT_OUT_FRAGMENT
    }

    /**
     * Get the instance of {@link MLAFragmentManager}.
     *
     * @return {@link MLAFragmentManager}
     */

    public static synchronized MLAFragmentManager getInstance() {
        // The method is synchronized, so concurrent first calls still produce a single instance.
        if (mInstance == null) {
            mInstance = new MLAFragmentManager();
        }
        return mInstance;
    }

    /**
     * Returns null for any ViewID until initializeFragments has run, because the map starts empty;
     * a null viewID also returns null.
     */
    public Fragment getFragment(ViewID viewID) {
        return hashMap.get(viewID);
    }

    /**
     * Overwrites all 15 ViewID entries on every call. Each lookup passes the class's simple name
     * to findFragmentByTag(), which is the same string MLANavigationManager.fragmentTransition passes to replace(). A
     * non-null result is stored as is; only a null result creates a new instance.
     */
    public void initializeFragments(AppCompatActivity mlaHomeActivity, Bundle extraBundle) {
        // All lookups below go through this one manager, so only fragments attached to this
        // activity are reused, such as ones the framework restored with their tags.
        FragmentManager supportFragmentManager = mlaHomeActivity.getSupportFragmentManager();

        Fragment dualCardFragment;
        dualCardFragment = supportFragmentManager
                .findFragmentByTag(MLADualCardHomeFragment.class.getSimpleName());
        // extraBundle reaches only fragments created on the null branch; a fragment found by tag
        // is stored without being given the new bundle.
        if (null == dualCardFragment) {
            // newInstance runs for every ViewID that has no attached fragment, so one call can
            // build up to 15 new fragments even though only one screen is shown.
            hashMap.put(ViewID.HOME_DUAL_CARD_FRAGMENT, MLADualCardHomeFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.HOME_DUAL_CARD_FRAGMENT, dualCardFragment);
        }

        Fragment scrollingHomeFragment;
        scrollingHomeFragment = supportFragmentManager
                .findFragmentByTag(MLAScrollingHomeFragment.class.getSimpleName());
        if (null == scrollingHomeFragment ) {
            hashMap.put(ViewID.HOME_SCROLLING_FRAGMENT, MLAScrollingHomeFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.HOME_SCROLLING_FRAGMENT, scrollingHomeFragment);
        }  
        
        Fragment carouselHomeFragment;
        carouselHomeFragment = supportFragmentManager
                .findFragmentByTag(MLACarouselHomeFragment.class.getSimpleName());
        if (null == carouselHomeFragment) {
            hashMap.put(ViewID.HOME_CAROUSEL_FRAGMENT, MLACarouselHomeFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.HOME_CAROUSEL_FRAGMENT, carouselHomeFragment);
        }

        Fragment carouselLearnMoreFragment;
        carouselLearnMoreFragment = supportFragmentManager
                .findFragmentByTag(MLALearnMoreFragment.class.getSimpleName());
        if (null == carouselLearnMoreFragment) {
            // Keyed by the carousel ViewID but looked up by MLALearnMoreFragment's own simple
            // name, because the tag always comes from the concrete class.
            hashMap.put(ViewID.CAROUSEL_LEARN_MORE_FRAGMENT, MLALearnMoreFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.CAROUSEL_LEARN_MORE_FRAGMENT, carouselLearnMoreFragment);
        }


        Fragment  landingMyCardFragment;
        landingMyCardFragment = supportFragmentManager
                .findFragmentByTag(MLAMyCardLandingFragment.class.getSimpleName());
        if (null == landingMyCardFragment) {
            hashMap.put(ViewID.LANDING_MY_CARD_FRAGMENT, MLAMyCardLandingFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.LANDING_MY_CARD_FRAGMENT, landingMyCardFragment);
        }

        Fragment landingApplyNowFragment;
        landingApplyNowFragment = supportFragmentManager
                .findFragmentByTag(MLAApplyNowLandingFragment.class.getSimpleName());
        if (null == landingApplyNowFragment) {
            hashMap.put(ViewID.LANDING_APPLY_NOW_FRAGMENT, MLAApplyNowLandingFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.LANDING_APPLY_NOW_FRAGMENT, landingApplyNowFragment);
        }

        Fragment landingTermsAndHelpFragment;
        landingTermsAndHelpFragment = supportFragmentManager
                .findFragmentByTag(MLATermsHelpLandingFragment.class.getSimpleName());
        if (null == landingTermsAndHelpFragment) {
            hashMap.put(ViewID.LANDING_TERMS_HELP_FRAGMENT, MLATermsHelpLandingFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.LANDING_TERMS_HELP_FRAGMENT, landingTermsAndHelpFragment);
        }

        Fragment webViewFragment;
        webViewFragment = supportFragmentManager
                .findFragmentByTag(MLAWebViewFragment.class.getSimpleName());
        // WEB_VIEW_FRAGMENT is reached only through the default case of the web-view branch in
        // MLANavigationManager, because setNativeNavigationFragments gives it no deep-link key.
        if (null == webViewFragment) {
            hashMap.put(ViewID.WEB_VIEW_FRAGMENT, MLAWebViewFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.WEB_VIEW_FRAGMENT, webViewFragment);
        }

        Fragment contactUsFragment;
        contactUsFragment = supportFragmentManager
                .findFragmentByTag(MLAContactUsFragment.class.getSimpleName());
        if (null == contactUsFragment) {
            hashMap.put(ViewID.CONTACT_US_FRAGMENT, MLAContactUsFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.CONTACT_US_FRAGMENT, contactUsFragment);
        }

        Fragment rebateCalculatorFragment;
        rebateCalculatorFragment = supportFragmentManager
                .findFragmentByTag(MLARebateCalculatorFragment.class.getSimpleName());
        if (null == rebateCalculatorFragment) {
            hashMap.put(ViewID.REBATE_CALCULATOR_FRAGMENT, MLARebateCalculatorFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.REBATE_CALCULATOR_FRAGMENT, rebateCalculatorFragment);
        }

        Fragment optInFragment;
        optInFragment = supportFragmentManager
                .findFragmentByTag(MLAOptInFragment.class.getSimpleName());
        if (null == optInFragment) {
            hashMap.put(ViewID.OPT_IN_FRAGMENT, MLAOptInFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.OPT_IN_FRAGMENT, optInFragment);
        }

        Fragment optOutFragment;
        optOutFragment = supportFragmentManager
                .findFragmentByTag(MLAOptOutFragment.class.getSimpleName());
        if (null == optOutFragment) {
            hashMap.put(ViewID.OPT_OUT_FRAGMENT, MLAOptOutFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.OPT_OUT_FRAGMENT, optOutFragment);
        }

        Fragment  nacOfflineCapabilityFragment;
        nacOfflineCapabilityFragment = supportFragmentManager
                .findFragmentByTag(NacOfflineCapabilityFragment.class.getSimpleName());
        // Stored like the native screens; MLANavigationManager serves it under a nac/ deep link
        // through native navigation rather than through the NAC provider.
        if (null ==nacOfflineCapabilityFragment) {
            hashMap.put(ViewID.NAC_OFFLINE_CAPABILITY, NacOfflineCapabilityFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.NAC_OFFLINE_CAPABILITY, nacOfflineCapabilityFragment);
        }
        
        Fragment landingRewardsFragment;
        landingRewardsFragment = supportFragmentManager
                .findFragmentByTag(MLARewardsLandingFragment.class.getSimpleName());
        if (null == landingRewardsFragment) {
            hashMap.put(ViewID.LANDING_REWARDS_FRAGMENT, MLARewardsLandingFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.LANDING_REWARDS_FRAGMENT, landingRewardsFragment);
        }

        Fragment innerWebViewFragment;
        innerWebViewFragment = supportFragmentManager
                .findFragmentByTag(MLAInnerWebViewFragment.class.getSimpleName());
        // This is the one fragment that fragmentTransition animates with slide animations instead
        // of fades.
        if (null == innerWebViewFragment) {
            hashMap.put(ViewID.INNER_WEB_VIEW_FRAGMENT, MLAInnerWebViewFragment.newInstance(extraBundle));
        }else{
            hashMap.put(ViewID.INNER_WEB_VIEW_FRAGMENT, innerWebViewFragment);
        }
    }
}
