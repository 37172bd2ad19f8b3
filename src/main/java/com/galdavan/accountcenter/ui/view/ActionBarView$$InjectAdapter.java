/*
 * Supplies dependency injection for ActionBarView's five injected fields: plugin, bus, handler,
 * sign-in manager and fragment utility. The linker first calls attach to look up a binding for
 * each field type by its class-name key. getDependencies then reports those five bindings so the
 * graph can check them. injectMembers runs last and assigns each field from its binding, so it
 * relies on attach having run first.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import android.os.Handler;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.FragmentUtility;

import java.util.Set;

/**
 * Only injects members and never constructs an ActionBarView, so the view builds itself and then
 * asks the graph to fill its fields.
 */
public final class ActionBarView$$InjectAdapter extends Binding<ActionBarView> implements MembersInjector<ActionBarView> {
  private Binding<ADSNACPlugin> plugin;
  private Binding<Bus> bus;
  private Binding<Handler> handler;
  private Binding<SignInManager> signInManager;
  private Binding<FragmentUtility> fragmentUtility;

  public ActionBarView$$InjectAdapter() {
    // The null provide key means no binding for ActionBarView itself is offered, only the
    // "members/" key; false marks it as not a singleton.
    super(null, "members/com.galdavan.accountcenter.ui.view.ActionBarView", false, ActionBarView.class);
  }

  @Override public void attach(Linker linker) {
    // Each lookup uses the requesting class's loader and records ActionBarView as the requester,
    // so an unresolved key can be traced back to this view.
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ActionBarView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ActionBarView.class, getClass().getClassLoader());
    handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", ActionBarView.class, getClass().getClassLoader());
    signInManager = (Binding<SignInManager>) linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager", ActionBarView.class, getClass().getClassLoader());
    fragmentUtility = (Binding<FragmentUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.FragmentUtility", ActionBarView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> injectedMembersBindings, Set<Binding<?>> injectedMembers) {
    // All five go into injectedMembers because they are field injections; the first set stays
    // empty since there is no constructor.
    injectedMembers.add(plugin);
    injectedMembers.add(bus);
    injectedMembers.add(handler);
    injectedMembers.add(signInManager);
    injectedMembers.add(fragmentUtility);
  }

  @Override public void injectMembers(ActionBarView object) {
    // Each get() resolves a value from its binding; these fields are non-private so they can be
    // assigned from this package.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.handler = handler.get();
    object.signInManager = signInManager.get();
    object.fragmentUtility = fragmentUtility.get();
  }
}
