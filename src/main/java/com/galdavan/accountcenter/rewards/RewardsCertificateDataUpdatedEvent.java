package com.galdavan.accountcenter.rewards;

/**
 * Posted by RewardsCertificatesManager once a certificate response has been sorted into the
 * available, redeemed and expired lists.
 */
public class RewardsCertificateDataUpdatedEvent {
}
