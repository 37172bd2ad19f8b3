/*
 * Lets Dagger both create and fill ErrorDigester instances. attach resolves the plugin binding,
 * get builds a new digester and injects it, and injectMembers copies the plugin into the public
 * field.
 */
package com.galdavan.accountcenter.network.errorhandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ErrorDigester>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * </ul>
 * 
 * Generated code - do not modify!
 */
public final class ErrorDigester$$InjectAdapter extends Binding<ErrorDigester> implements Provider<ErrorDigester>, MembersInjector<ErrorDigester> {
  private Binding<ADSNACPlugin> plugin;

  public ErrorDigester$$InjectAdapter() {
    // Unlike the callback adapters, this one has a provide key, so the graph can supply
    // ErrorDigester itself. The false flag means it is not a singleton, and each get call builds a
    // new instance.
    super("com.galdavan.accountcenter.network.errorhandler.ErrorDigester", "members/com.galdavan.accountcenter.network.errorhandler.ErrorDigester", false, ErrorDigester.class);
  }

  @Override public void attach(Linker linker) {
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ErrorDigester.class, getClass().getClassLoader());
  }

  @Override public ErrorDigester get() {
    // The constructor already calls Injector.inject; injectMembers then sets plugin again from
    // this adapter's binding.
    ErrorDigester result = new ErrorDigester();
    injectMembers(result);
    return result;
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
  }

  @Override public void injectMembers(ErrorDigester object) {
    object.plugin = plugin.get();
  }

}
