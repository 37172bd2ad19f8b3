package com.galdavan.accountcenter.ui.mvc;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MVCWorkflow>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields of MVCWorkflow.
 * <li>Providing instances of MVCWorkflow.
 * <li>Static linking of injectable and provided bindings at initialization time rather than at runtime.
 * </ul>
 */
public final class MVCWorkflow$$InjectAdapter extends Binding<MVCWorkflow> implements Provider<MVCWorkflow>,
    MembersInjector<MVCWorkflow> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<NetworkUtility> networkUtility;
  private Binding<BarCodeManager> barCodeManager;
  private Binding<SecureWorkflow> supertype;

  /**
   * Creates a binding for {@link MVCWorkflow}.
   */
  public MVCWorkflow$$InjectAdapter() {
    // The provide key is the class name and the members key has the "members/" prefix. The false
    // flag means not a singleton, so every get() builds a new MVCWorkflow.
    super("com.galdavan.accountcenter.ui.mvc.MVCWorkflow", "members/com.galdavan.accountcenter.ui.mvc.MVCWorkflow", false, MVCWorkflow.class);
  }

  /**
   * Links {@code MVCWorkflow}'s injectable dependencies.
   *
   * @param linker source of injectable and provided bindings.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the keys their providers register, or
    // linking fails.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", MVCWorkflow.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MVCWorkflow.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", MVCWorkflow.class, getClass().getClassLoader());
    barCodeManager = (Binding<BarCodeManager>) linker.requestBinding("com.galdavan.accountcenter.services.BarCodeManager", MVCWorkflow.class, getClass().getClassLoader());
    // This links the superclass's members binding, so SecureWorkflow fields get injected too. The
    // false flag means SecureWorkflow does not need @Inject fields of its own.
    supertype = (Binding<SecureWorkflow>) linker.requestBinding("members/com.galdavan.accountcenter.ui.SecureWorkflow", MVCWorkflow.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides an instance of {@code MVCWorkflow} with its
   * injectable dependencies attached.
   */
  @Override public MVCWorkflow get() {
    // The constructor already runs Injector.inject, so these fields are assigned twice.
    MVCWorkflow result = new MVCWorkflow();
    injectMembers(result);
    return result;
  }

  /**
   * Adds {@code MVCWorkflow}'s dependencies to the specified
   * {@code Set}.
   *
   * @param getBindings the current set of injectable bindings.
   * @param injectMembersBindings the current set of bindings with
   *     injectable members.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything is a members-injection dependency because the constructor takes no injected
    // arguments.
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(barCodeManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the
   * specified {@link MVCWorkflow}.
   *
   * @param object the object dependency will be injected into.
   */
  @Override public void injectMembers(MVCWorkflow object) {
    // This writes package-private fields directly, so the adapter has to stay in the same package
    // as MVCWorkflow.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.networkUtility = networkUtility.get();
    object.barCodeManager = barCodeManager.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
