/*
 * Dagger binding that creates MVCSlidePageFragment instances and fills their injected fields.
 * attach looks up one binding per field by key through the Linker, plus a members binding for the
 * ADSNACFragment superclass. getDependencies reports those bindings to the graph. get builds a
 * fragment with the no-argument constructor and passes it to injectMembers. attach must run before
 * get or injectMembers, because until then every binding field is null and the first get() call on
 * it throws.
 */
package com.galdavan.accountcenter.ui.mvc;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;

import java.util.Set;

import javax.inject.Provider;

public final class MVCSlidePageFragment$$InjectAdapter extends Binding<MVCSlidePageFragment> implements Provider<MVCSlidePageFragment>, MembersInjector<MVCSlidePageFragment> {
    private Binding<ImageLoader> imageLoader;
    private Binding<BaseConfigUrl> baseConfigUrl;
    private Binding<GliderLoader> gliderLoader;
    private Binding<BarCodeManager> barCodeManager;
    private Binding<Bus> bus;
    private Binding<ADSNACFragment> supertype;

    public MVCSlidePageFragment$$InjectAdapter() {
        // Arguments are the provide key, the members key ("members/" prefix), singleton false and
        // the class the binding is required by. Because singleton is false, every get() returns a
        // new fragment.
        super("com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment", "members/com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment", false, MVCSlidePageFragment.class);
    }
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", MVCSlidePageFragment.class, getClass().getClassLoader());
        baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", MVCSlidePageFragment.class, getClass().getClassLoader());
        gliderLoader = (Binding<GliderLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.GliderLoader", MVCSlidePageFragment.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MVCSlidePageFragment.class, getClass().getClassLoader());
        barCodeManager = (Binding<BarCodeManager>) linker.requestBinding("com.galdavan.accountcenter.services.BarCodeManager", MVCSlidePageFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for the superclass's field injection, not for a way to
        // construct it. mustHaveInjections is false, so a superclass with no injected fields still
        // links.
        supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", MVCSlidePageFragment.class, getClass().getClassLoader(), false, true);
    }
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into injectMembersBindings and none into getBindings, because the
        // constructor takes no arguments and all injection is by field.
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(baseConfigUrl);
        injectMembersBindings.add(gliderLoader);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(barCodeManager);
        injectMembersBindings.add(supertype);
    }
    @Override
    public MVCSlidePageFragment get() {
        MVCSlidePageFragment result = new MVCSlidePageFragment();
        injectMembers(result);
        return result;
    }
    @Override
    public void injectMembers(MVCSlidePageFragment object) {
        object.imageLoader = imageLoader.get();
        object.baseConfigUrl = baseConfigUrl.get();
        object.gliderLoader = gliderLoader.get();
        object.bus = bus.get();
        object.barCodeManager = barCodeManager.get();
        // The superclass's own fields are filled after this class's five fields.
        supertype.injectMembers(object);
    }
}
