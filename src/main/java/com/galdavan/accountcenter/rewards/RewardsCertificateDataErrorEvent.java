package com.galdavan.accountcenter.rewards;

/**
 * Posted by RewardsCertificatesManager when a certificate request fails.
 */
public class RewardsCertificateDataErrorEvent {
}
