package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * This code was automatically generated to perform Java injection via the Dagger framework
 */
public final class ADSPaymentsOverviewScheduledList$$InjectAdapter extends Binding<ADSPaymentsOverviewScheduledList>
    implements MembersInjector<ADSPaymentsOverviewScheduledList> {

    /**
     * Binding handle for Dagger to grab the object created using this class
     */
    private Binding<ADSNACPlugin> plugin;

    /**
     * Binding used to inject the members of the supertype
     */
    private Binding<ADSRelativeLayoutBase> supertype;

    /**
     * Constructor for this class
     */
    public ADSPaymentsOverviewScheduledList$$InjectAdapter() {
        // Members-only, non-singleton binding. The null provide key means Dagger fills the fields
        // of an existing instance instead of creating one.
        super(null, "members/com.galdavan.accountcenter.ui.view.ADSPaymentsOverviewScheduledList", false, ADSPaymentsOverviewScheduledList.class);
    }

    /**
     * Creates Dagger bindings for dependencies of this factory class
     *
     * @param linker Dagger linker
     */
    @Override
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>)linker.requestBinding(
            "com.galdavan.accountcenter.ADSNACPlugin", ADSPaymentsOverviewScheduledList.class, getClass().getClassLoader());
        // A second binding, keyed on the ADSRelativeLayoutBase members, so the base class's
        // injected fields are filled too.
        supertype = (Binding<ADSRelativeLayoutBase>)linker.requestBinding(
            "members/com.galdavan.accountcenter.ui.view.ADSRelativeLayoutBase", ADSPaymentsOverviewScheduledList.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the dependencies of this class to the given sets.
     *
     * @param getBindings the list of @Inject annotated bindings to remain a part of the object graph
     * @param injectMembersBindings the list of bindings requiring injection
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are listed so the linker resolves them before injectMembers runs.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(supertype);
    }

    /**
     * The object graph instantiates the object for us, and calls this method to inject it's fields
     *
     * @param object The object instance to be injected
     */
    @Override
    public void injectMembers(ADSPaymentsOverviewScheduledList object) {
        // This class's field is set first, then the supertype binding fills the inherited fields
        // on the same object.
        object.plugin = (ADSNACPlugin)plugin.get();
        supertype.injectMembers(object);
    }

}
