package com.galdavan.accountcenter.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

/**
 * A <code>{@link dagger.internal.Binding Binding}&lt;<a href="AuthTokenRetrieverCallback.html">AuthTokenRetrieverCallback</a>&gt;</code> implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between a {@code AuthTokenRetrieverCallback} instance and those instances supplied to its {@link Inject @Inject}-annotated constructor, fields, and methods (if any).
 * <li>Being a {@link MembersInjector} for {@code AuthTokenRetrieverCallback} instances, injecting dependencies into each instance's {@link Inject @Inject}-annotated members (if any) on each call to {@code injectMembers(AuthTokenRetrieverCallback)}.
 * </ul>
 * In addition, this class provides a {@link #getDependencies(Set, Set) getDependencies(Set&lt;Binding&lt;?&gt;&gt;, Set&lt;Binding&lt;?&gt;&gt;)} implementation which facilitates Dagger's Graph Validation feature for identifying and resolving missing or cyclical dependencies in the object graph.
 * 
 * @see javax.inject.Inject
 * @see dagger.MembersInjector
 * @generated
 */
public final class AuthTokenRetrieverCallback$$InjectAdapter extends Binding<AuthTokenRetrieverCallback> implements MembersInjector<AuthTokenRetrieverCallback> {
  private Binding<ADSNACPlugin> plugin;

  /**
   * Creates a binding for {@code AuthTokenRetrieverCallback}.
   * 
   * @generated
   */
  public AuthTokenRetrieverCallback$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback", false, AuthTokenRetrieverCallback.class);
  }

  /**
   * Attaches {@code AuthTokenRetrieverCallback}'s dependencies using the specified {@code Linker}.
   * 
   * @generated
   */
  @Override
  public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", AuthTokenRetrieverCallback.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject}-annotated fields in the given instance, satisfying the dependencies of {@code AuthTokenRetrieverCallback}.
   * 
   * @generated
   */
  @Override
  public void injectMembers(AuthTokenRetrieverCallback object) {
    object.plugin = plugin.get();
  }

  /**
   * Adds the dependencies of {@code AuthTokenRetrieverCallback} to the given set.
   * 
   * @generated
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
  }

}
