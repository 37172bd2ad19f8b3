package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * This code was automatically generated to perform Java injection via the Dagger framework
 */
public final class ADSMultiSelectorSpinnerAdapter$$InjectAdapter extends Binding<ADSMultiSelectorSpinnerAdapter>
    implements MembersInjector<ADSMultiSelectorSpinnerAdapter> {

    /**
     * Binding handle for Dagger to grab the object created using this class
     */
    private Binding<ADSNACPlugin> plugin;

    /**
     * Constructor for this class
     */
    public ADSMultiSelectorSpinnerAdapter$$InjectAdapter() {
        // The null provide key makes this binding inject members into an existing instance only;
        // it never constructs one. The false flag makes it non-singleton.
        super(null, "members/com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinnerAdapter", false, ADSMultiSelectorSpinnerAdapter.class);
    }

    /**
     * Creates Dagger bindings for dependencies of this factory class
     *
     * @param linker Dagger linker
     */
    @Override
    public void attach(Linker linker) {
        // Looks up the plugin binding by its fully qualified class-name key, naming the adapter
        // class as the requester.
        plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSMultiSelectorSpinnerAdapter.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this class to the given sets.
     *
     * @param getBindings the list of @Inject annotated bindings to remain a part of the object graph
     * @param injectMembersBindings the list of bindings requiring injection
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing plugin here makes the linker resolve it before injectMembers reads it.
        injectMembersBindings.add(plugin);
    }

    /**
     * The object graph instantiates the object for us, and calls this method to inject it's fields
     *
     * @param object The object instance to be injected
     */
    @Override
    public void injectMembers(ADSMultiSelectorSpinnerAdapter object) {
        object.plugin = (ADSNACPlugin)plugin.get();
    }

}
