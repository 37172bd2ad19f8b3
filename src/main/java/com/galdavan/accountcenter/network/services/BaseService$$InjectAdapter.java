/*
 * Fills the bus, plugin and channel fields that every BaseService subclass inherits. The subclass
 * adapters reach it through its members key and call it as their supertype binding. It implements
 * no Provider and never constructs an object. attach must run before injectMembers.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.settings.Channel;

import java.util.Set;

public final class BaseService$$InjectAdapter extends Binding<BaseService> implements MembersInjector<BaseService> {
    private Binding<Bus> bus;
    private Binding<ADSNACPlugin> plugin;
    private Binding<Channel> channel;

    public BaseService$$InjectAdapter() {
        // A null provide key offers members injection only, which suits an abstract class that
        // cannot be instantiated.
        super(null, "members/com.galdavan.accountcenter.network.services.BaseService", false,
                BaseService.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
                BaseService.class, getClass().getClassLoader());

        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin",
                BaseService.class, getClass().getClassLoader());

        channel = (Binding<Channel>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.Channel",
                BaseService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings are listed so the linker resolves them before injectMembers calls get
        // on each.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(channel);
    }

    @Override
    public void injectMembers(BaseService object) {
        object.bus = bus.get();
        object.plugin = plugin.get();
        object.channel = channel.get();
    }
}
