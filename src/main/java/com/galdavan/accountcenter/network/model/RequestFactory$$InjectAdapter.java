/*
 * Dagger binding that builds a RequestFactory from four other bindings. The linker first calls
 * attach, which resolves the ConfigMapper, ADSNACPlugin, Mediation and RequestRegistry bindings by
 * key. get then takes a value from each and passes them to the constructor in that order.
 * getDependencies reports the same four bindings so the object graph can link and check them.
 */
package com.galdavan.accountcenter.network.model;

import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

import java.util.Set;

import javax.inject.Provider;

public final class RequestFactory$$InjectAdapter extends Binding<RequestFactory> implements Provider<RequestFactory> {
  private Binding<ConfigMapper> mapper;
  private Binding<ADSNACPlugin> plugin;
  private Binding<Mediation> mediation;
  private Binding<RequestRegistry> requestRegistry;

  public RequestFactory$$InjectAdapter() {
    // Registers the provide key and the members-injection key for RequestFactory. The false
    // argument marks the binding as not singleton, so each get builds a new factory.
    super("com.galdavan.accountcenter.network.model.RequestFactory", "members/com.galdavan.accountcenter.network.model.RequestFactory", false, RequestFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    mapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", RequestFactory.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RequestFactory.class, getClass().getClassLoader());
    mediation = (Binding<Mediation>) linker.requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation", RequestFactory.class, getClass().getClassLoader());
    requestRegistry = (Binding<RequestRegistry>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestRegistry", RequestFactory.class, getClass().getClassLoader());
  }

  @Override
  public RequestFactory get() {
    // Depends on attach having run first; until then all four fields are null.
    return new RequestFactory(mapper.get(), plugin.get(), mediation.get(), requestRegistry.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionPoints, Set<Binding<?>> dependencies) {
    injectionPoints.add(mapper);
    injectionPoints.add(plugin);
    injectionPoints.add(mediation);
    injectionPoints.add(requestRegistry);
  }
}
