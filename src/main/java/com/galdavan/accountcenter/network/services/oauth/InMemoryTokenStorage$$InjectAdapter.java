/*
 * Supplies InMemoryTokenStorage to Dagger by calling its no-argument constructor; with no injected
 * members and no dependencies, it needs no attach or injectMembers, and the false flag means every
 * get returns a new storage object.
 */
package com.galdavan.accountcenter.network.services.oauth;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * InMemoryTokenStorage injector for Dagger.
 */
public final class InMemoryTokenStorage$$InjectAdapter extends Binding<InMemoryTokenStorage>
        implements Provider<InMemoryTokenStorage> {

    public InMemoryTokenStorage$$InjectAdapter() {
        super("com.galdavan.accountcenter.network.services.oauth.InMemoryTokenStorage",
                "members/com.galdavan.accountcenter.network.services.oauth.InMemoryTokenStorage", false,
                InMemoryTokenStorage.class);
    }

    @Override
    public InMemoryTokenStorage get() {
        InMemoryTokenStorage result = new InMemoryTokenStorage();
        return result;
    }
}
