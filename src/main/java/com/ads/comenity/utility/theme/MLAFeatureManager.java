package com.ads.comenity.utility.theme;

import com.ads.comenity.utility.model.Features;

/**
 * Feature manager to handle check for individual or group of features/datapoints from
 * MLA Json Data.
 * This will help, to not hard coded prominent feature flag's name/key present in json,
 * and will handle types validation & return appropriate boolean according to feature type.
 * Descriptive steps for adding new feature into project. like - how to setup Feature enum
 * and how to write switch statement effectively in isFeatureEnabled method
 */
@SuppressWarnings("unused")
public class MLAFeatureManager {

    // Enum holds all feature type.
    public enum Feature {
        /*
            To add a feature into this list,
            1. First group then add the type in correlated group,
            like - for a new shine feature => add the type under shine feature group.
            2. Add handling of enum case ,by extracting valid fields and type from json
             under case per feature.
         */
        LANDING_MY_CARD,
        LANDING_APPLY_NOW,
        LANDING_TERMS_HELP,
        LANDING_REWARDS,
        CONTACT_US,
        REBATE_CALCULATOR,
        OPT_IN,
        FORCE_UPDATE,
        OPTIONAL_UPDATE,
        APP_DECOMMISSION,
        DEBUG_ENABLED,
        ANALYTICS_ENABLED,
        NAC_ENABLED
    }

    // Singleton instance.
    private static MLAFeatureManager mInstance;

    private MLAFeatureManager() {
    }

    // Singleton instance Getter.
    public static synchronized MLAFeatureManager getInstance() {
        if (mInstance == null)
            mInstance = new MLAFeatureManager();

        return mInstance;
    }

    // Setter for singleton instance of feature manager.
    public static void setInstance(MLAFeatureManager inst) {
        mInstance = inst;
    }

    // Feature handler for checking feature whether it is enabled or not.
    public boolean isFeatureEnabled(Feature feature) {
        try {
            // Flags are read from the current model on every call. They change as soon as
            // saveUpdatedJsonData swaps the model in.
            Features features = MLADataManager.getMLABaseDataModel().getMLACardAppData().getFeatures();
            switch (feature) {
                /*
                 * Example for handling primitive type boolean feature.
                 * (For more reference see ApplyNow, TermsHelp & RewardsLanding case.)
                 */
                case LANDING_MY_CARD:
                    // Gives the same value as the getter.
                    return features.isMyCardLanding() ? true : false;
                case LANDING_APPLY_NOW:
                    return features.isApplyNowLanding();
                case LANDING_TERMS_HELP:
                    return features.isTermsAndHelpLanding();
                case LANDING_REWARDS:
                    return features.isRewardsLanding();
                case CONTACT_US:
                    return features.isContactus();
                case REBATE_CALCULATOR:
                    return features.isRebateCalculator();
                case OPT_IN:
                    return features.isOptIn();
                case FORCE_UPDATE:
                    return features.isAndroidForceAppUpdate();
                case OPTIONAL_UPDATE:
                    return features.isAndroidOptionalAppUpdate();
                    case APP_DECOMMISSION:
                        return features.isAppDecommission();
                case DEBUG_ENABLED:
                    return features.isDebugEnabled();
                case ANALYTICS_ENABLED:
                    return features.isAnalyticsEnabled();
                    case NAC_ENABLED:
                        return features.isNativeNacEnabled();
            }
        } catch (Exception featureException) {
            // Analytics stays enabled when feature data is unavailable.
            if (feature == Feature.ANALYTICS_ENABLED) {
                // Any exception, including a null model or a missing Features object, turns every
                // feature off except analytics.
                return true;
            }
            return false;
        }
        // Reached only for a constant with no case above. A new enum value added without a case is
        // always reported disabled.
        return false;
    }
}
