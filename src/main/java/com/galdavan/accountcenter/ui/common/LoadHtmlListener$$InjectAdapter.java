/*
 * Lets the Dagger graph fill the plugin field of a LoadHtmlListener built elsewhere. attach
 * resolves the ADSNACPlugin binding and injectMembers copies it in, so attach must run first.
 */
package com.galdavan.accountcenter.ui.common;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A per-type binding that support the object graph
 * represented by {@link LoadHtmlListener}.
 */
public final class LoadHtmlListener$$InjectAdapter
    extends Binding<LoadHtmlListener>
    implements MembersInjector<LoadHtmlListener>
{
    private Binding<ADSNACPlugin> plugin;


    public LoadHtmlListener$$InjectAdapter()
    {
        // The provide key is null, so the graph never constructs LoadHtmlListener and only injects
        // existing instances.
        super
        (
            null,
            "members/com.galdavan.accountcenter.ui.common.LoadHtmlListener",
            false,
            LoadHtmlListener.class
        );
    }


    @Override
    public void attach(Linker linker)
    {
        plugin =
            (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", LoadHtmlListener.class, getClass().getClassLoader());
    }


    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies)
    {
        dependencies.add(plugin);
    }


    @Override
    public void injectMembers(LoadHtmlListener object)
    {
        object.plugin = plugin.get();
    }
}
