/*
 * Fills the four injected fields of an ErrorHandlingCallback for Dagger's runtime graph. The
 * linker first calls attach, which looks up a binding for each dependency by its fully qualified
 * key. getDependencies then reports those bindings, and injectMembers copies each binding's value
 * into the callback's protected fields. The adapter cannot create callbacks itself, so it only
 * works on instances built elsewhere.
 */
package com.galdavan.accountcenter.network.callback;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter;

import java.util.Set;

/**
 * A {@code Binding<ErrorHandlingCallback>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * </ul>
 * 
 * Generated code - do not modify!
 */
public final class ErrorHandlingCallback$$InjectAdapter extends Binding<ErrorHandlingCallback> implements MembersInjector<ErrorHandlingCallback> {
  private Binding<Bus> bus;
  private Binding<ErrorDigester> errorDigester;
  private Binding<NetworkErrorPresenter> networkErrorPresenter;
  private Binding<ADSNACPlugin> plugin;

  public ErrorHandlingCallback$$InjectAdapter() {
    // The null provide key and the "members/" key register this as a members-only binding, because
    // callbacks need a request argument to be built. The false flag marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.network.callback.ErrorHandlingCallback", false, ErrorHandlingCallback.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ErrorHandlingCallback.class, getClass().getClassLoader());
    errorDigester = (Binding<ErrorDigester>) linker.requestBinding("com.galdavan.accountcenter.network.errorhandler.ErrorDigester", ErrorHandlingCallback.class, getClass().getClassLoader());
    networkErrorPresenter = (Binding<NetworkErrorPresenter>) linker.requestBinding("com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", ErrorHandlingCallback.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ErrorHandlingCallback.class, getClass().getClassLoader());
  }

  /**
   * All four go into the members-injection set because they are field injections and no
   * constructor dependency exists.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(errorDigester);
    injectMembersBindings.add(networkErrorPresenter);
    injectMembersBindings.add(plugin);
  }

  /**
   * Must run after attach, since before that every binding field is still null.
   */
  @Override public void injectMembers(ErrorHandlingCallback object) {
    object.bus = bus.get();
    object.errorDigester = errorDigester.get();
    object.networkErrorPresenter = networkErrorPresenter.get();
    object.plugin = plugin.get();
  }

}
