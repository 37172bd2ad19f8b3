/*
 * Resolves and injects the six collaborators of SecureHomeWorkflowPresenter. attach looks up each
 * binding by its class-name key, getDependencies reports all six as field dependencies, and
 * injectMembers copies each binding's value onto the presenter's protected fields. get builds a
 * presenter with its no-argument constructor and then injects it, so attach must have run before
 * either call.
 */
package com.galdavan.accountcenter.ui.securehome;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} that injects the annotated fields of
 * {@link com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow.SecureHomeWorkflowPresenter}.
 * It is used internally by Dagger and is not intended for direct use by applications.
 */
public final class SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter
    extends Binding<SecureHomeWorkflow.SecureHomeWorkflowPresenter>
    implements MembersInjector<SecureHomeWorkflow.SecureHomeWorkflowPresenter>, Provider<SecureHomeWorkflow.SecureHomeWorkflowPresenter> {

    /**
     * Each field stays null until attach, so a get or injectMembers call before then fails on the
     * first unattached binding.
     */
    private Binding<SecureHomeFragmentProvider> secureHomeFragmentProvider;
    private Binding<Bus> bus;
    private Binding<ADSNACPlugin> plugin;
    private Binding<RequestFactory> requestFactory;
    private Binding<Mediation> mediation;
    private Binding<NetworkUtility> networkUtility;

    public SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter() {
        // Keys use the binary name with a dollar sign for the nested class, and false marks the
        // binding as unscoped, so each get returns a new presenter.
        super("com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow$SecureHomeWorkflowPresenter", "members/com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow$SecureHomeWorkflowPresenter", false, SecureHomeWorkflow.SecureHomeWorkflowPresenter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each request names the presenter as the requiring class and uses this adapter's class
        // loader. The key strings must match the field types exactly, or the lookup targets a
        // different binding.
        secureHomeFragmentProvider = (Binding<SecureHomeFragmentProvider>) linker.requestBinding("com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, getClass().getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, getClass().getClassLoader());
        requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, getClass().getClassLoader());
        mediation = (Binding<Mediation>) linker.requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, getClass().getClassLoader());
        networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into the members set and none into the get set, because the presenter
        // receives them by field assignment after its no-argument constructor.
        injectMembersBindings.add(secureHomeFragmentProvider);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(requestFactory);
        injectMembersBindings.add(mediation);
        injectMembersBindings.add(networkUtility);
    }

    @Override
    public SecureHomeWorkflow.SecureHomeWorkflowPresenter get() {
        SecureHomeWorkflow.SecureHomeWorkflowPresenter result = new SecureHomeWorkflow.SecureHomeWorkflowPresenter();
        // The constructor already calls Injector.inject, and this call then sets every field from
        // the attached bindings.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SecureHomeWorkflow.SecureHomeWorkflowPresenter object) {
        // Assignments follow the field declaration order. Whether each get returns a fresh object
        // depends on that binding.
        object.secureHomeFragmentProvider = secureHomeFragmentProvider.get();
        object.bus = bus.get();
        object.plugin = plugin.get();
        object.requestFactory = requestFactory.get();
        object.mediation = mediation.get();
        object.networkUtility = networkUtility.get();
    }

}
