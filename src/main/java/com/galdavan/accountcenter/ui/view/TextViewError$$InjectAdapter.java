/*
 * Gives TextViewError its plugin field through Dagger members injection. attach looks up the
 * plugin binding in the Linker, getDependencies lists it as the only injection dependency, and
 * injectMembers writes its current value into the view. For that reason attach has to run before
 * injectMembers.
 */
package com.galdavan.accountcenter.ui.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class TextViewError$$InjectAdapter extends Binding<TextViewError> implements MembersInjector<TextViewError> {
    private Binding<ADSNACPlugin> plugin;

    public TextViewError$$InjectAdapter() {
        super(null, "members/com.galdavan.accountcenter.ui.view.TextViewError", false, TextViewError.class);
    }

    @Override
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", TextViewError.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(plugin);
    }

    @Override
    public void injectMembers(TextViewError object) {
        object.plugin = plugin.get();
    }
}
