/*
 * Lets the injection framework build and fill a SignInManager through the Dagger 1 Binding
 * contract. attach() must run first: it asks the Linker for one binding per injected field of
 * SignInManager, and get() and injectMembers() then read from those bindings. get() calls the
 * public no-argument constructor and then fills the five protected fields. getDependencies()
 * reports those five bindings as member-injection dependencies only, since creating the object
 * needs none of them.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.galdavan.accountcenter.ui.SignInManager}
 */
public final class SignInManager$$InjectAdapter extends Binding<SignInManager>
        implements MembersInjector<SignInManager>, Provider<SignInManager> {
    /**
     * These bindings stay null until attach() has run, so calling get() or injectMembers() before
     * then fails on the first field.
     */
    private Binding<ADSNACPlugin> plugin;
    private Binding<Bus> bus;
    private Binding<Mediation> mediation;
    private Binding<IAnalytics> analytics;
    private Binding<RequestFactory> factory;

    public SignInManager$$InjectAdapter() {
        // The first key is for providing instances and the second, prefixed "members/", is for
        // injecting fields. False marks the binding as not a singleton, so each get() creates a
        // new manager.
        super("com.galdavan.accountcenter.ui.SignInManager",
                "members/com.galdavan.accountcenter.ui.SignInManager", false,
                SignInManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each lookup uses the field type's fully qualified name as the key, names SignInManager
        // as the requester, and loads through this adapter's class loader.
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding(
                "com.galdavan.accountcenter.ADSNACPlugin", SignInManager.class,
                getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
                SignInManager.class, getClass().getClassLoader());
        mediation = (Binding<Mediation>) linker.requestBinding(
                "com.galdavan.accountcenter.network.model.request.mediation.Mediation",
                SignInManager.class, getClass().getClassLoader());
        analytics = (Binding<IAnalytics>) linker.requestBinding(
                "com.galdavan.accountcenter.analytics.IAnalytics",
                SignInManager.class, getClass().getClassLoader());
        factory = (Binding<RequestFactory>) linker.requestBinding(
                "com.galdavan.accountcenter.network.model.RequestFactory",
                SignInManager.class, getClass().getClassLoader());
    }

    @Override
    public SignInManager get() {
        // Creates the object through its no-argument constructor before injecting fields, so
        // construction itself needs no dependencies.
        SignInManager result = new SignInManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // All five bindings go into the members set and none into the get set, which matches get()
        // creating the instance with no dependencies.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(mediation);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(factory);
    }

    @Override
    public void injectMembers(SignInManager object) {
        // Assigns the fields directly, which is why they are protected and not private, and takes
        // a fresh value from each binding on every call.
        object.plugin = plugin.get();
        object.bus = bus.get();
        object.mediation = mediation.get();
        object.analytics = analytics.get();
        object.factory = factory.get();
    }

}
