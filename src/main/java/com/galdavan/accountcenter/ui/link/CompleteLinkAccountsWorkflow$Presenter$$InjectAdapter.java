/*
 * Dagger binding that builds CompleteLinkAccountsWorkflow.Presenter and fills its five injected
 * fields. attach() must run first: it asks the Linker for one binding per dependency, keyed by
 * fully qualified class name. getDependencies() then reports those bindings so the graph can be
 * validated and linked. injectMembers() copies each binding's current value into the Presenter's
 * matching protected field, and get() creates a Presenter with its no-argument constructor before
 * injecting it.
 */
package com.galdavan.accountcenter.ui.link;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import java.util.Set;

import javax.inject.Provider;

/**
 * Presenter defined in CompleteLinkAccountsWorkflow
 */
public final class CompleteLinkAccountsWorkflow$Presenter$$InjectAdapter extends Binding<CompleteLinkAccountsWorkflow.Presenter> implements Provider<CompleteLinkAccountsWorkflow.Presenter>, MembersInjector<CompleteLinkAccountsWorkflow.Presenter> {
  /**
   * Each field holds the binding, not the value, and stays null until attach() has run.
   */
  private Binding<AuthTokenRetriever> authTokenRetriever;
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<Mediation> mediation;
  private Binding<IAnalytics> analytics;

  public CompleteLinkAccountsWorkflow$Presenter$$InjectAdapter() {
    // The provider key and the members key differ only by the "members/" prefix; false marks the
    // binding as non-singleton, so every get() returns a new Presenter.
    super("com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$Presenter", "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$Presenter", false, CompleteLinkAccountsWorkflow.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Presenter.class is passed as the requesting type, and the adapter's own class loader is used
    // to resolve each key.
    authTokenRetriever = (Binding<AuthTokenRetriever>) linker.requestBinding("com.galdavan.accountcenter.network.AuthTokenRetriever", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
    mediation = (Binding<Mediation>) linker.requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
    analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject members to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only field-injection dependencies are reported; getBindings is left untouched because
    // construction needs no arguments.
    injectMembersBindings.add(authTokenRetriever);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(mediation);
    injectMembersBindings.add(analytics);
  }

  /**
   * Injects properties on {@code object}.
   */
  @Override
  public void injectMembers(CompleteLinkAccountsWorkflow.Presenter object) {
    // Values are taken at injection time, so each binding's own scope decides whether a shared or
    // a new instance is handed out.
    object.authTokenRetriever = authTokenRetriever.get();
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.mediation = mediation.get();
    object.analytics = analytics.get();
  }

  /**
   * Creates a new Presenter, injects its properties and returns it.
   */
  @Override
  public CompleteLinkAccountsWorkflow.Presenter get() {
    // The Presenter must be constructed before injectMembers can write its fields.
    CompleteLinkAccountsWorkflow.Presenter object = new CompleteLinkAccountsWorkflow.Presenter();
    injectMembers(object);
    return object;
  }
}
