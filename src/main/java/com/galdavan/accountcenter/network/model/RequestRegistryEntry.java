package com.galdavan.accountcenter.network.model;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

/**
 * Makes the Account Center or the OAuth variant of one request type.
 */
public interface RequestRegistryEntry<T extends NetworkRequest> {
    T forAccountCenter(Mediation mediation, ADSNACPlugin plugin);

    T forOAuth(ADSNACPlugin plugin);
}
