/*
 * Gives TappableAnimationView its plugin, tap animator and analytics fields through Dagger members
 * injection. attach looks up each binding in the Linker by its type key, and getDependencies
 * reports all three as injection dependencies. injectMembers then copies each binding's current
 * value into the view. attach must come before injectMembers, since the binding fields stay null
 * until it runs.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.ui.animation.TapAnimator;

import java.util.Set;

public final class TappableAnimationView$$InjectAdapter extends Binding<TappableAnimationView> implements MembersInjector<TappableAnimationView> {
    private Binding<ADSNACPlugin> plugin;
    private Binding<TapAnimator> tapAnimator;
    private Binding<IAnalytics> mAnalytics;


    public TappableAnimationView$$InjectAdapter() {
        // A null provide key and a members/ key mean that this binding fills the fields of an
        // existing view and never creates one.
        super(null, "members/com.galdavan.accountcenter.ui.view.TappableAnimationView", false, TappableAnimationView.class);
    }

    @Override
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", TappableAnimationView.class, getClass().getClassLoader());
        tapAnimator = (Binding<TapAnimator>) linker.requestBinding("com.galdavan.accountcenter.ui.animation.TapAnimator", TappableAnimationView.class, getClass().getClassLoader());

        mAnalytics = (Binding<IAnalytics>) linker.requestBinding(
                "com.galdavan.accountcenter.analytics.IAnalytics", TappableAnimationView.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(plugin);
        injectBindings.add(tapAnimator);
        injectBindings.add(mAnalytics);
    }

    @Override
    public void injectMembers(TappableAnimationView object) {
        object.plugin = plugin.get();
        object.tapAnimator = tapAnimator.get();
        object.mAnalytics = mAnalytics.get();
    }
}
