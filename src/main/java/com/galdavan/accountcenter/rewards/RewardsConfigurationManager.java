package com.galdavan.accountcenter.rewards;

/**
 * Rewards configuration singleton provided by ADSNACModule. Nothing reads from it yet: rewards
 * screens take their settings from the plug-in's configuration maps.
 */
public class RewardsConfigurationManager {
}
