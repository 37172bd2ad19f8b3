/*
 * Creates and fills AdobeAnalytics objects for the Dagger graph: attach resolves the time stamp
 * provider and the event logger, getDependencies reports both as field dependencies, and
 * injectMembers sets them. Instances come from the no-argument constructor, so context, plugin and
 * bus stay unset on objects obtained through get.
 */
package com.galdavan.accountcenter.analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.utility.ITimeStampProvider;

import java.util.Set;

import javax.inject.Provider;

public final class AdobeAnalytics$$InjectAdapter extends Binding<AdobeAnalytics> implements MembersInjector<AdobeAnalytics>, Provider<AdobeAnalytics> {
  private Binding<ADSEventLogger> adsEventLogger;
  private Binding<ITimeStampProvider> timeStamp;

  public AdobeAnalytics$$InjectAdapter() {
    // False means not a singleton, so each get builds and injects a new AdobeAnalytics.
    super("com.galdavan.accountcenter.analytics.AdobeAnalytics", "members/com.galdavan.accountcenter.analytics.AdobeAnalytics", false, com.galdavan.accountcenter.analytics.AdobeAnalytics.class);
  }

  @Override
  public void attach(Linker linker) {
    timeStamp = (Binding<ITimeStampProvider>) linker.requestBinding("com.galdavan.accountcenter.utility.ITimeStampProvider", com.galdavan.accountcenter.analytics.AdobeAnalytics.class, getClass().getClassLoader());
    adsEventLogger = (Binding<ADSEventLogger>) linker.requestBinding("com.galdavan.accountcenter.analytics.ADSEventLogger", com.galdavan.accountcenter.analytics.AdobeAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(timeStamp);
    injectMembersBindings.add(adsEventLogger);
  }

  @Override
  public AdobeAnalytics get() {
    AdobeAnalytics result = new AdobeAnalytics();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AdobeAnalytics object) {
    // Only the two @Inject fields are set here; eventDispatcher is created later by AdobeAnalytics
    // itself when configuration arrives.
    object.timeStamp = timeStamp.get();
    object.adsEventLogger = adsEventLogger.get();
  }

}
