/*
 * Builds a personalised rewards-tier message from the user's account and the configured templates.
 * The builder chooses the "maintain your tier" template or the "reach the next tier" template,
 * fills the first name, point amount and tier name placeholders through TemplateString, and
 * returns the resulting text. Every call reads the current user through the plugin, so the user's
 * account and rewards data must be loaded.
 */
package com.galdavan.accountcenter.ui.common;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class TierLevelMessageBuilder {
    @Inject ADSNACPlugin plugin;

    /**
     * Injects itself, so a builder made with plain new can use plugin right away.
     */
    public TierLevelMessageBuilder() {
        Injector.inject(this);
    }

    private String getHighestTierMessage() {
        String message = plugin.getContentConfiguration().getMaintainTierLevelMessage();
        String firstName = plugin.getUser().getAccount().getProfile().getName().getFirstName();
        String pointsToMaintain = new StringUtility().formatIntegerToWholeNumber(plugin.getUser().getAccount().getMosaicRewards().getPointsToMaintainLevel());
        String currentTier = plugin.getUser().getAccount().getMosaicRewards().getCurrentLevelDescription();

        return TemplateString.with(message)
                .replace("First_Name", firstName)
                .replace("Amount_To_Maintain_Tier_Level", pointsToMaintain)
                .replace("Current_Tier_Level", currentTier)
                .done();
    }

    private String getNonHighestTierMessage() {
        String message = plugin.getContentConfiguration().getNextTierLevelMessage();
        String firstName = plugin.getUser().getAccount().getProfile().getName().getFirstName();
        String pointsToNextTier = new StringUtility().formatIntegerToWholeNumber(plugin.getUser().getAccount().getMosaicRewards().getPointsRequiredNextLevel());
        String nextTier = plugin.getUser().getAccount().getMosaicRewards().getNextLevelDescription();

        return TemplateString.with(message)
                .replace("First_Name", firstName)
                .replace("Amount_To_Next_Tier_Level", pointsToNextTier)
                .replace("Next_Tier_Level", nextTier)
                .done();
    }

    /**
     * An empty or null next-level description marks the top tier and picks the maintain message;
     * for example, a next level of "Gold" picks the next-tier message with the points required for
     * Gold.
     */
    public String getMessage() {
        return Utility.isNullOrEmpty(plugin.getUser().getAccount().getMosaicRewards().getNextLevelDescription())
            ? getHighestTierMessage()
            : getNonHighestTierMessage();
    }
}
