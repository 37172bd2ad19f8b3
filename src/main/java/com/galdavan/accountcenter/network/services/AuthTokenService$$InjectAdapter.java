/*
 * Lets Dagger create and fill an AuthTokenService. attach resolves the AuthTokenAPI binding and
 * the members-only BaseService binding. get constructs the service and injects it. injectMembers
 * sets api first and then lets the BaseService binding fill bus, plugin and channel. Bindings are
 * read only after attach has stored them.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthTokenService$$InjectAdapter extends Binding<AuthTokenService>
    implements MembersInjector<AuthTokenService>, Provider<AuthTokenService> {

    private Binding<AuthTokenAPI> api;
    private Binding<BaseService> supertype;

    public AuthTokenService$$InjectAdapter() {
        // Registers under both a provide key and a members key. It is not a singleton, so every
        // get call produces a separate service.
        super("com.galdavan.accountcenter.network.services.AuthTokenService",
                "members/com.galdavan.accountcenter.network.services.AuthTokenService", false,
                AuthTokenService.class);
    }

    @Override
    public void attach(Linker linker) {
        api = (Binding<AuthTokenAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.AuthTokenAPI",
                AuthTokenService.class, getClass().getClassLoader());
        // The members/ key resolves the adapter that fills only the fields inherited from
        // BaseService.
        supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService",
                AuthTokenService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public AuthTokenService get() {
        final AuthTokenService result = new AuthTokenService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The constructor takes no arguments, so both dependencies are reported as members
        // dependencies.
        injectMembersBindings.add(api);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(AuthTokenService object) {
        object.api = api.get();
        supertype.injectMembers(object);
    }
}
