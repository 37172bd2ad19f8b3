package com.galdavan.accountcenter.network;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binder for {@code AuthTokenRetriever} instances.
 */
public final class AuthTokenRetriever$$InjectAdapter extends Binding<AuthTokenRetriever> implements MembersInjector<AuthTokenRetriever>, Provider<AuthTokenRetriever> {
  private Binding<IAnalytics> analytics;
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;

  public AuthTokenRetriever$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton, and the
    // requiring class. Because of the false, get() builds a new instance every time.
    super("com.galdavan.accountcenter.network.AuthTokenRetriever", "members/com.galdavan.accountcenter.network.AuthTokenRetriever", false, AuthTokenRetriever.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // attach must run before get() or injectMembers(), since the three bindings are null until
    // then.
    analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", AuthTokenRetriever.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AuthTokenRetriever.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", AuthTokenRetriever.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<AuthTokenRetriever>}.
   */
  @Override public AuthTokenRetriever get() {
    // The constructor already calls Injector.inject(this). injectMembers then assigns the three
    // fields again from these bindings.
    AuthTokenRetriever result = new AuthTokenRetriever();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<AuthTokenRetriever>}.
   */
  @Override public void injectMembers(AuthTokenRetriever object) {
    // analytics has package access in AuthTokenRetriever, so this adapter must stay in the same
    // package to assign it.
    object.analytics = analytics.get();
    object.bus = bus.get();
    object.plugin = plugin.get();
  }

  /**
   * getBindings stays empty because the constructor takes no injected arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
  }

}
