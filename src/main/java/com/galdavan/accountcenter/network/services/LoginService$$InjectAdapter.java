/*
 * Lets Dagger create and fill a LoginService. attach stores the LoginAPI binding and the
 * members-only BaseService binding. get builds the service and injects it. injectMembers assigns
 * api and then delegates the inherited bus, plugin and channel to the BaseService binding.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginService$$InjectAdapter extends Binding<LoginService>
    implements MembersInjector<LoginService>, Provider<LoginService> {

    private Binding<LoginAPI> api;
    private Binding<BaseService> supertype;

    public LoginService$$InjectAdapter() {
        // Provide and members keys let the linker serve both kinds of request. It is not a
        // singleton, so a new service comes from each get.
        super("com.galdavan.accountcenter.network.services.LoginService",
                "members/com.galdavan.accountcenter.network.services.LoginService", false,
                LoginService.class);
    }

    @Override
    public void attach(Linker linker) {
        api = (Binding<LoginAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.LoginAPI",
                LoginService.class, getClass().getClassLoader());
        supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService",
                LoginService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public LoginService get() {
        final LoginService result = new LoginService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(api);
        // Both are reported as members dependencies, since construction itself needs no arguments.
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(LoginService object) {
        object.api = api.get();
        supertype.injectMembers(object);
    }
}
