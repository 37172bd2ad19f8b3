/*
 * Connects EmbeddableWebViewFragment to the Dagger object graph. attach resolves the ADSNACPlugin
 * binding, get builds a fragment with its no-argument constructor and fills its plugin field, and
 * getDependencies reports that one binding so the graph can check it. attach must run before get
 * or injectMembers, because both read the binding it stores.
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
 * represented by {@link EmbeddableWebViewFragment}.
 */
public final class EmbeddableWebViewFragment$$InjectAdapter
    extends Binding<EmbeddableWebViewFragment>
    implements MembersInjector<EmbeddableWebViewFragment>, Provider<EmbeddableWebViewFragment>
{
    private Binding<ADSNACPlugin> plugin;


    public EmbeddableWebViewFragment$$InjectAdapter()
    {
        // Registers both a provide key and a members-injection key, so the graph can create
        // fragments as well as inject existing ones; false marks the binding as not a singleton.
        super
        (
            "com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment",
            "members/com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment",
            false,
            EmbeddableWebViewFragment.class
        );
    }


    @Override
    public void attach(Linker linker)
    {
        plugin =
            (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", EmbeddableWebViewFragment.class, getClass()
                .getClassLoader());
    }


    @Override
    public EmbeddableWebViewFragment get()
    {
        EmbeddableWebViewFragment result = new EmbeddableWebViewFragment();
        injectMembers(result);
        return result;
    }


    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies)
    {
        dependencies.add(plugin);
    }


    @Override
    public void injectMembers(EmbeddableWebViewFragment object)
    {
        object.plugin = plugin.get();
    }
}
