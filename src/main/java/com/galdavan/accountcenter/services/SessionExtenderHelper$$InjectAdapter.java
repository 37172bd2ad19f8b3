package com.galdavan.accountcenter.services;

/**
 * A dependency injection adapter that Dagger uses to inject dependencies into
 * the class specified in the class name parameter of the super constructor.
 */
public final class SessionExtenderHelper$$InjectAdapter extends ads.dagger.internal.Binding<com.galdavan.accountcenter.services.SessionExtenderHelper> implements ads.dagger.MembersInjector<com.galdavan.accountcenter.services.SessionExtenderHelper>, javax.inject.Provider<com.galdavan.accountcenter.services.SessionExtenderHelper> {
  private ads.dagger.internal.Binding<com.galdavan.accountcenter.ADSNACPlugin> plugin;
  private ads.dagger.internal.Binding<ads.com.squareup.otto.Bus> bus;
  private ads.dagger.internal.Binding<com.galdavan.accountcenter.network.model.RequestFactory> requestFactory;
  private ads.dagger.internal.Binding<com.galdavan.accountcenter.core.GlobalBusListener> globalBusListener;

  public SessionExtenderHelper$$InjectAdapter() {
    super("com.galdavan.accountcenter.services.SessionExtenderHelper", "members/com.galdavan.accountcenter.services.SessionExtenderHelper", NOT_SINGLETON, com.galdavan.accountcenter.services.SessionExtenderHelper.class);
  }

   @Override
  public void attach(ads.dagger.internal.Linker linker) {
    plugin = (ads.dagger.internal.Binding<com.galdavan.accountcenter.ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
    bus = (ads.dagger.internal.Binding<ads.com.squareup.otto.Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
    requestFactory = (ads.dagger.internal.Binding<com.galdavan.accountcenter.network.model.RequestFactory>)linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
    globalBusListener = (ads.dagger.internal.Binding<com.galdavan.accountcenter.core.GlobalBusListener>)linker.requestBinding("com.galdavan.accountcenter.core.GlobalBusListener", com.galdavan.accountcenter.services.SessionExtenderHelper.class, getClass().getClassLoader());
  }

  @Override
  public com.galdavan.accountcenter.services.SessionExtenderHelper get() {
    com.galdavan.accountcenter.services.SessionExtenderHelper result = new com.galdavan.accountcenter.services.SessionExtenderHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(java.util.Set<ads.dagger.internal.Binding<?>> getBindings, java.util.Set<ads.dagger.internal.Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(globalBusListener);
  }

  @Override
  public void injectMembers(com.galdavan.accountcenter.services.SessionExtenderHelper object) {
    object.plugin = plugin.get();
    object.bus = bus.get();
    object.requestFactory = requestFactory.get();
    object.globalBusListener = globalBusListener.get();
  }
}
