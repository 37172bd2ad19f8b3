package com.galdavan.accountcenter;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.Style;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.ui.SignInManager;

import java.util.Calendar;
import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ADSNACPlugin}.
 *
 * @generated
 */
public final class ADSNACPlugin$$InjectAdapter extends Binding<ADSNACPlugin>
    implements MembersInjector<ADSNACPlugin> {
  private Binding<PluginManagers> pluginManagers;
  private Binding<PluginServices> pluginServices;
  private Binding<OkHttpClient> client;
  private Binding<Bus> bus;
  private Binding<Provider<ApplicationConfiguration>> applicationConfiguration;
  private Binding<Functional> functionalConfiguration;
  private Binding<Content> contentConfiguration;
  private Binding<Style> styleConfiguration;
  private Binding<IAnalytics> mAnalytics;
  private Binding<WorkflowRouter> workflowRouter;
  private Binding<ContentMap> contentMap;
  private Binding<StyleMap> styleMap;
  private Binding<FunctionalMap> functionalMap;
  private Binding<SignInManager> signInManager;
  private Binding<IAnalytics> analytics;
  private Binding<Calendar> calendar;
  private Binding<Functional> functional;

  /** Creates a binding to fulfill a dependency on {@link ADSNACPlugin}. */
  public ADSNACPlugin$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ADSNACPlugin", false,
        ADSNACPlugin.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    pluginManagers = (Binding<PluginManagers>) linker.requestBinding("com.galdavan.accountcenter.PluginManagers",
        ADSNACPlugin.class, getClass().getClassLoader());
    pluginServices = (Binding<PluginServices>) linker.requestBinding("com.galdavan.accountcenter.PluginServices",
        ADSNACPlugin.class, getClass().getClassLoader());
    client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ADSNACPlugin.class,
        getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ADSNACPlugin.class,
        getClass().getClassLoader());
    applicationConfiguration = (Binding<Provider<ApplicationConfiguration>>) linker.requestBinding(
        "javax.inject.Provider<com.galdavan.accountcenter.configuration.app.ApplicationConfiguration>", ADSNACPlugin.class,
        getClass().getClassLoader());
    functionalConfiguration = (Binding<Functional>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional",
        ADSNACPlugin.class, getClass().getClassLoader());
    contentConfiguration = (Binding<Content>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Content",
        ADSNACPlugin.class, getClass().getClassLoader());
    styleConfiguration = (Binding<Style>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Style",
        ADSNACPlugin.class, getClass().getClassLoader());
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics",
        ADSNACPlugin.class, getClass().getClassLoader());
    workflowRouter = (Binding<WorkflowRouter>) linker.requestBinding("com.galdavan.accountcenter.bus.WorkflowRouter",
        ADSNACPlugin.class, getClass().getClassLoader());
    contentMap = (Binding<ContentMap>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ContentMap",
        ADSNACPlugin.class, getClass().getClassLoader());
    styleMap = (Binding<StyleMap>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.StyleMap",
        ADSNACPlugin.class, getClass().getClassLoader());
    functionalMap = (Binding<FunctionalMap>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.FunctionalMap",
        ADSNACPlugin.class, getClass().getClassLoader());
    signInManager = (Binding<SignInManager>) linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager",
        ADSNACPlugin.class, getClass().getClassLoader());
    analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics",
        ADSNACPlugin.class, getClass().getClassLoader());
    calendar = (Binding<Calendar>) linker.requestBinding("java.util.Calendar", ADSNACPlugin.class,
        getClass().getClassLoader());
    functional = (Binding<Functional>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional",
        ADSNACPlugin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pluginManagers);
    injectMembersBindings.add(pluginServices);
    injectMembersBindings.add(client);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(applicationConfiguration);
    injectMembersBindings.add(functionalConfiguration);
    injectMembersBindings.add(contentConfiguration);
    injectMembersBindings.add(styleConfiguration);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(workflowRouter);
    injectMembersBindings.add(contentMap);
    injectMembersBindings.add(styleMap);
    injectMembersBindings.add(functionalMap);
    injectMembersBindings.add(signInManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(calendar);
    injectMembersBindings.add(functional);
  }

  @Override
  public void injectMembers(ADSNACPlugin object) {
    object.pluginManagers = pluginManagers.get();
    object.pluginServices = pluginServices.get();
    object.client = client.get();
    object.bus = bus.get();
    object.applicationConfiguration = applicationConfiguration.get();
    object.functionalConfiguration = functionalConfiguration.get();
    object.contentConfiguration = contentConfiguration.get();
    object.styleConfiguration = styleConfiguration.get();
    object.mAnalytics = mAnalytics.get();
    object.workflowRouter = workflowRouter.get();
    object.contentMap = contentMap.get();
    object.styleMap = styleMap.get();
    object.functionalMap = functionalMap.get();
    object.signInManager = signInManager.get();
    object.analytics = analytics.get();
    object.calendar = calendar.get();
    object.functional = functional.get();
  }
}
