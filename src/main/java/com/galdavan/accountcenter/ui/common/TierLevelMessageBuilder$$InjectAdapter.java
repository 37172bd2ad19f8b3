/*
 * Connects TierLevelMessageBuilder to the Dagger object graph. attach resolves the ADSNACPlugin
 * binding, injectMembers assigns it, get constructs and injects a new builder, and getDependencies
 * reports the single dependency. attach must run before get or injectMembers, which read the
 * stored binding.
 */
package com.galdavan.accountcenter.ui.common;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type binding that support the object graph
 * represented by {@link TierLevelMessageBuilder}.
 */
public final class TierLevelMessageBuilder$$InjectAdapter
    extends Binding<TierLevelMessageBuilder>
    implements MembersInjector<TierLevelMessageBuilder>, Provider<TierLevelMessageBuilder>
{
    private Binding<ADSNACPlugin> plugin;


    public TierLevelMessageBuilder$$InjectAdapter()
    {
        // Registers both a provide key and a members key, so the graph can supply builders and
        // inject existing ones; false makes each get return a new instance.
        super
        (
            "com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder",
            "members/com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder",
            false,
            TierLevelMessageBuilder.class
        );
    }


    @Override
    public void attach(Linker linker)
    {
        plugin =
            (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", TierLevelMessageBuilder.class, getClass()
                .getClassLoader());
    }


    @Override
    public TierLevelMessageBuilder get()
    {
        // The constructor already calls Injector.inject, so a builder obtained here has plugin
        // assigned twice.
        TierLevelMessageBuilder result = new TierLevelMessageBuilder();
        injectMembers(result);
        return result;
    }


    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies)
    {
        dependencies.add(plugin);
    }


    @Override
    public void injectMembers(TierLevelMessageBuilder object)
    {
        object.plugin = plugin.get();
    }
}
