/*
 * Lets Dagger create and fill a MobileService. attach stores the MobileAPI binding and the
 * members-only BaseService binding. get builds the service and injects it. injectMembers assigns
 * mobileAPI and then passes the object to the BaseService binding for bus, plugin and channel.
 * attach must run before the other methods use these bindings.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MobileService$$InjectAdapter extends Binding<MobileService>
    implements MembersInjector<MobileService>, Provider<MobileService> {

    private Binding<MobileAPI> mobileAPI;
    private Binding<BaseService> supertype;

    public MobileService$$InjectAdapter() {
        // Registered under both keys. It is not a singleton, so each get yields a fresh service.
        super("com.galdavan.accountcenter.network.services.MobileService",
                "members/com.galdavan.accountcenter.network.services.MobileService", false,
                MobileService.class);
    }

    @Override
    public void attach(Linker linker) {
        mobileAPI = (Binding<MobileAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.MobileAPI",
                MobileService.class, getClass().getClassLoader());
        // The members/ key selects the adapter that fills only the inherited BaseService fields.
        supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService",
                MobileService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public MobileService get() {
        final MobileService result = new MobileService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members dependencies, since MobileService is built with a no-argument
        // constructor.
        injectMembersBindings.add(mobileAPI);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(MobileService object) {
        object.mobileAPI = mobileAPI.get();
        supertype.injectMembers(object);
    }
}
