/*
 * Lets Dagger create and fill a LoginTimeoutService. attach resolves the LoginTimeoutAPI binding
 * and the members-only BaseService binding. get constructs the service and runs injectMembers,
 * which sets api and then has the BaseService binding fill bus, plugin and channel. Calling get or
 * injectMembers before attach would find the bindings unset.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginTimeoutService$$InjectAdapter extends Binding<LoginTimeoutService>
    implements MembersInjector<LoginTimeoutService>, Provider<LoginTimeoutService> {

    private Binding<LoginTimeoutAPI> api;
    private Binding<BaseService> supertype;

    public LoginTimeoutService$$InjectAdapter() {
        // The two keys expose the adapter for full and members-only lookups. false keeps it from
        // being a singleton.
        super("com.galdavan.accountcenter.network.services.LoginTimeoutService",
                "members/com.galdavan.accountcenter.network.services.LoginTimeoutService", false,
                LoginTimeoutService.class);
    }

    @Override
    public void attach(Linker linker) {
        api = (Binding<LoginTimeoutAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.LoginTimeoutAPI",
                LoginTimeoutService.class, getClass().getClassLoader());
        // The members/ key returns the BaseService adapter, which fills inherited fields only.
        supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService",
                LoginTimeoutService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public LoginTimeoutService get() {
        final LoginTimeoutService result = new LoginTimeoutService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as members dependencies because the constructor takes no arguments.
        injectMembersBindings.add(api);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(LoginTimeoutService object) {
        object.api = api.get();
        supertype.injectMembers(object);
    }
}
