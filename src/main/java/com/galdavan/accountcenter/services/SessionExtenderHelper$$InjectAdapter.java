/*
 * Dagger binding for SessionExtenderHelper. attach looks up bindings for the four injected
 * dependencies, getDependencies reports them as members-injection dependencies, and get builds a
 * new helper and fills its fields through injectMembers. attach must run before get or
 * injectMembers, because both read the bindings it sets. NOT_SINGLETON means each call to get
 * returns a fresh instance.
 */
package com.galdavan.accountcenter.services;

/**
 * A dependency injection adapter that Dagger uses to inject dependencies into
 * the class specified in the class name parameter of the super constructor.
 */
public final class SessionExtenderHelper$$InjectAdapter extends dagger.internal.Binding<com.galdavan.accountcenter.services.SessionExtenderHelper> implements dagger.MembersInjector<com.galdavan.accountcenter.services.SessionExtenderHelper>, javax.inject.Provider<com.galdavan.accountcenter.services.SessionExtenderHelper> {
  private dagger.internal.Binding<com.galdavan.accountcenter.ADSNACPlugin> plugin;
  private dagger.internal.Binding<com.squareup.otto.Bus> bus;
  private dagger.internal.Binding<com.galdavan.accountcenter.network.model.RequestFactory> requestFactory;
  private dagger.internal.Binding<com.galdavan.accountcenter.core.GlobalBusListener> globalBusListener;

  public SessionExtenderHelper$$InjectAdapter() {
    super("com.galdavan.accountcenter.services.SessionExtenderHelper", "members/com.galdavan.accountcenter.services.SessionExtenderHelper", NOT_SINGLETON, com.galdavan.accountcenter.services.SessionExtenderHelper.class);
  }

   @Override
  public void attach(dagger.internal.Linker linker) {
    // Each key string must match the fully qualified name the dependency is bound under. The
    // helper class is passed as the requesting type.
    plugin = (dagger.internal.Binding<com.galdavan.accountcenter.ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
    bus = (dagger.internal.Binding<com.squareup.otto.Bus>)linker.requestBinding("com.squareup.otto.Bus", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
    requestFactory = (dagger.internal.Binding<com.galdavan.accountcenter.network.model.RequestFactory>)linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
    globalBusListener = (dagger.internal.Binding<com.galdavan.accountcenter.core.GlobalBusListener>)linker.requestBinding("com.galdavan.accountcenter.core.GlobalBusListener", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
  }

  @Override
  public com.galdavan.accountcenter.services.SessionExtenderHelper get() {
    // The helper's own constructor already calls Injector.inject on itself, so the object has been
    // through that call before injectMembers runs here. The four fields are then assigned again
    // from these bindings.
    com.galdavan.accountcenter.services.SessionExtenderHelper result = new com.galdavan.accountcenter.services.SessionExtenderHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(globalBusListener);
  }

  @Override
  public void injectMembers(com.galdavan.accountcenter.services.SessionExtenderHelper object) {
    // Fields are assigned directly, which works because they are protected members in the same
    // package.
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.requestFactory = requestFactory.get();
    object.globalBusListener = globalBusListener.get();
  }
}
