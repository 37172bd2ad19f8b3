/*
 * Lets Dagger create and fill a ConfigurationService. Unlike the other service adapters, it sets
 * bus and api directly and requests no supertype binding, because ConfigurationService does not
 * extend BaseService. attach must run first, since get and injectMembers read the bindings it
 * stores.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigurationService$$InjectAdapter extends Binding<ConfigurationService>
    implements MembersInjector<ConfigurationService>, Provider<ConfigurationService> {

    private Binding<Bus> bus;
    private Binding<ConfigurationAPI> api;

    public ConfigurationService$$InjectAdapter() {
        super("com.galdavan.accountcenter.network.services.ConfigurationService",
                "members/com.galdavan.accountcenter.network.services.ConfigurationService", false,
                ConfigurationService.class);
    }

    @Override
    public void attach(Linker linker) {
        // Needed here because ConfigurationService declares its own bus field instead of
        // inheriting one.
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
                ConfigurationService.class, getClass().getClassLoader());

        api = (Binding<ConfigurationAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.ConfigurationAPI",
                ConfigurationService.class, getClass().getClassLoader());
    }

    @Override
    public ConfigurationService get() {
        final ConfigurationService result = new ConfigurationService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(api);
    }

    @Override
    public void injectMembers(ConfigurationService object) {
        object.bus = bus.get();
        object.api = api.get();
    }
}
