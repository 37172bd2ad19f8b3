package com.galdavan.accountcenter.ui.link;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * AuthTokenRetrieverCallback defined in CompleteLinkAccountsWorkflow
 */
public final class CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback$$InjectAdapter extends Binding<CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback> implements MembersInjector<CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback> {
  private Binding<ADSNACPlugin> plugin;

  public CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback$$InjectAdapter() {
    // No provider key, since the callback needs constructor arguments; this binding only injects
    // its members.
    super(null, "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback", false, CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key must be the fully qualified name ADSNACPlugin is bound under.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject members to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
  }

  /**
   * Injects properties on {@code object}.
   */
  @Override
  public void injectMembers(CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback object) {
    // Sets only plugin; bus and mediation come through the constructor.
    object.plugin = plugin.get();
  }
}
