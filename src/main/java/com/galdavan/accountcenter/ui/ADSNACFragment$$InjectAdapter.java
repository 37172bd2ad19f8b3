package com.galdavan.accountcenter.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>{@link dagger.internal.Binding Binding}&lt;<a href="ADSNACFragment.html">ADSNACFragment</a>&gt;</code> implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between a {@code ADSNACFragment} instance and those instances supplied to its {@link Inject @Inject}-annotated constructor, fields, and methods (if any).
 * <li>Being a {@link Provider} for {@code ADSNACFragment} instances, supplying a fully-injected instance on each call to {@link #get()}.
 * <li>Being a {@link MembersInjector} for {@code ADSNACFragment} instances, injecting dependencies into each instance's {@link Inject @Inject}-annotated members (if any) on each call to {@code injectMembers(ADSNACFragment)}.
 * </ul>
 * In addition, this class provides a {@link #getDependencies(Set, Set) getDependencies(Set&lt;Binding&lt;?&gt;&gt;, Set&lt;Binding&lt;?&gt;&gt;)} implementation which facilitates Dagger's Graph Validation feature for identifying and resolving missing or cyclical dependencies in the object graph.
 * 
 * @see javax.inject.Inject
 * @see javax.inject.Provider
 * @see dagger.MembersInjector
 * @generated
 */
public final class ADSNACFragment$$InjectAdapter extends Binding<ADSNACFragment> implements MembersInjector<ADSNACFragment>, Provider<ADSNACFragment> {
  private Binding<RequestFactory> requestFactory;
  private Binding<Mediation> mediation;
  private Binding<GlobalBusListener> globalBusListener;
  private Binding<IAnalytics> mAnalytics;
  private Binding<FragmentController> fragmentController;
  private Binding<BaseNACFragment> supertype;

  /**
   * Creates a binding for {@code ADSNACFragment}.
   * 
   * @generated
   */
  public ADSNACFragment$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.ADSNACFragment", "members/com.galdavan.accountcenter.ui.ADSNACFragment", false, ADSNACFragment.class);
  }

  /**
   * Attaches {@code ADSNACFragment}'s dependencies using the specified {@code Linker}.
   * 
   * @generated
   */
  @Override
  public void attach(Linker linker) {
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ADSNACFragment.class, getClass().getClassLoader());
    mediation = (Binding<Mediation>) linker.requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation", ADSNACFragment.class, getClass().getClassLoader());
    globalBusListener = (Binding<GlobalBusListener>) linker.requestBinding("com.galdavan.accountcenter.core.GlobalBusListener", ADSNACFragment.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACFragment.class, getClass().getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.galdavan.accountcenter.ui.FragmentController", ADSNACFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.BaseNACFragment", ADSNACFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any {@code @Inject}-annotated fields in the given instance, satisfying the dependencies of {@code ADSNACFragment}.
   * 
   * @generated
   */
  @Override
  public void injectMembers(ADSNACFragment object) {
    object.requestFactory = requestFactory.get();
    object.mediation = mediation.get();
    object.globalBusListener = globalBusListener.get();
    object.mAnalytics = mAnalytics.get();
    object.fragmentController = fragmentController.get();
    supertype.injectMembers(object);
  }

  /**
   * Returns the fully-injected instance of {@code ADSNACFragment}. A new instance will have all of its {@code @Inject}-annotated members injected before being returned.
   * 
   * @return the fully-injected instance of {@code ADSNACFragment}.
   * @generated
   */
  @Override
  public ADSNACFragment get() {
    ADSNACFragment object = new ADSNACFragment();
    injectMembers(object);
    return object;
  }

  /**
   * Adds the dependencies of {@code ADSNACFragment} to the given set.
   * 
   * @generated
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(mediation);
    injectMembersBindings.add(globalBusListener);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(fragmentController);
    injectMembersBindings.add(supertype);
  }

}
