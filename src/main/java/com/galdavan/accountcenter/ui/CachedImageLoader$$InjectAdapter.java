package com.galdavan.accountcenter.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>{@link dagger.internal.Binding Binding}&lt;<a href="CachedImageLoader.html">CachedImageLoader</a>&gt;</code> implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between a {@code CachedImageLoader} instance and those instances supplied to its {@link Inject @Inject}-annotated constructor, fields, and methods (if any).
 * <li>Being a {@link Provider} for {@code CachedImageLoader} instances, supplying a fully-injected instance on each call to {@link #get()}.
 * <li>Being a {@link MembersInjector} for {@code CachedImageLoader} instances, injecting dependencies into each instance's {@link Inject @Inject}-annotated members (if any) on each call to {@code injectMembers(CachedImageLoader)}.
 * </ul>
 * In addition, this class provides a {@link #getDependencies(Set, Set) getDependencies(Set&lt;Binding&lt;?&gt;&gt;, Set&lt;Binding&lt;?&gt;&gt;)} implementation which facilitates Dagger's Graph Validation feature for identifying and resolving missing or cyclical dependencies in the object graph.
 * 
 * @see javax.inject.Inject
 * @see javax.inject.Provider
 * @see dagger.MembersInjector
 * @generated
 */
public final class CachedImageLoader$$InjectAdapter extends Binding<CachedImageLoader> implements MembersInjector<CachedImageLoader>, Provider<CachedImageLoader> {
  private Binding<GliderLoader> gliderLoader;
  private Binding<ImageLoader> imageLoader;
  private Binding<BaseConfigUrl> baseConfigUrl;
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<ADSNACPlugin> plugin;

  /**
   * Creates a binding for {@code CachedImageLoader}.
   * 
   * @generated
   */
  public CachedImageLoader$$InjectAdapter() {
    super("com.galdavan.accountcenter.ui.CachedImageLoader", "members/com.galdavan.accountcenter.ui.CachedImageLoader", false, CachedImageLoader.class);
  }

  /**
   * Attaches {@code CachedImageLoader}'s dependencies using the specified {@code Linker}.
   * 
   * @generated
   */
  @Override
  public void attach(Linker linker) {
    gliderLoader = (Binding<GliderLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.GliderLoader", CachedImageLoader.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", CachedImageLoader.class, getClass().getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", CachedImageLoader.class, getClass().getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", CachedImageLoader.class, getClass().getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CachedImageLoader.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject}-annotated fields in the given instance, satisfying the dependencies of {@code CachedImageLoader}.
   * 
   * @generated
   */
  @Override
  public void injectMembers(CachedImageLoader object) {
    object.gliderLoader = gliderLoader.get();
    object.imageLoader = imageLoader.get();
    object.baseConfigUrl = baseConfigUrl.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.plugin = plugin.get();
  }

  /**
   * Returns the fully-injected instance of {@code CachedImageLoader}. A new instance will have all of its {@code @Inject}-annotated members injected before being returned.
   * 
   * @return the fully-injected instance of {@code CachedImageLoader}.
   * @generated
   */
  @Override
  public CachedImageLoader get() {
    CachedImageLoader object = new CachedImageLoader();
    injectMembers(object);
    return object;
  }

  /**
   * Adds the dependencies of {@code CachedImageLoader} to the given set.
   * 
   * @generated
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(gliderLoader);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(baseConfigUrl);
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(plugin);
  }

}
