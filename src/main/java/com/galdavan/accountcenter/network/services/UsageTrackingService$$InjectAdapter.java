/*
 * Builds and fills UsageTrackingService instances for Dagger's object graph. attach looks up one
 * binding per injected field (Bus, UsageTrackingAPI, Channel, ADSNACPlugin) by its type-name key
 * through the Linker. getDependencies reports those four bindings as members-injection
 * dependencies so the graph can validate and link them. injectMembers copies each binding's
 * current value into the matching service field, and get constructs a new service and then injects
 * it. attach must run before get or injectMembers, because the four binding fields stay null until
 * it does.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.settings.Channel;

import java.util.Set;

import javax.inject.Provider;

/**
 * UsageTrackingService member injector.
 */
public final class UsageTrackingService$$InjectAdapter extends Binding<UsageTrackingService>
        implements MembersInjector<UsageTrackingService>, Provider<UsageTrackingService> {
    private Binding<Bus> bus;
    private Binding<UsageTrackingAPI> usageTrackingAPI;
    private Binding<Channel> channel;
    private Binding<ADSNACPlugin> plugin;

    public UsageTrackingService$$InjectAdapter() {
        // The first key is the provide key (the plain class name) and the second the members key
        // with its "members/" prefix; false marks the binding as not a singleton, so each get call
        // yields a fresh service.
        super("com.galdavan.accountcenter.network.services.UsageTrackingService", "members/com.galdavan.accountcenter.network.services.UsageTrackingService",
                false, UsageTrackingService.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each requestBinding call names the dependency by its fully qualified type, passes
        // UsageTrackingService.class as the class that requires it, and gives this adapter's class
        // loader for resolving the binding.
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", UsageTrackingService.class,
                UsageTrackingService$$InjectAdapter.class.getClassLoader());
        usageTrackingAPI = (Binding<UsageTrackingAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.UsageTrackingAPI",
                UsageTrackingService.class,
                UsageTrackingService$$InjectAdapter.class.getClassLoader());
        channel = (Binding<Channel>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.Channel",
                UsageTrackingService.class,
                UsageTrackingService$$InjectAdapter.class.getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin",
                UsageTrackingService.class,
                UsageTrackingService$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public UsageTrackingService get() {
        // The service constructor itself calls Injector.inject(this) and registers on the bus, and
        // injectMembers then assigns the same four fields again from this adapter's bindings.
        UsageTrackingService result = new UsageTrackingService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(usageTrackingAPI);
        injectMembersBindings.add(channel);
        injectMembersBindings.add(plugin);
    }

    /**
     * Direct field assignment works because the service fields are protected and this adapter sits
     * in the same package.
     */
    @Override
    public void injectMembers(UsageTrackingService object) {
        object.bus = bus.get();
        object.usageTrackingAPI = usageTrackingAPI.get();
        object.channel = channel.get();
        object.plugin = plugin.get();
    }
}
