package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.SignInManager;

import java.util.Set;

/**
 * A binding representing a factory of com.galdavan.accountcenter.ui.view.BlockscreenView's
 * members.
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.ui.SignInManager field signInManager;
 * </pre>
 * <p/>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.squareup.otto.Bus field bus;
 * </pre>
 * <p/>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.ADSNACPlugin field plugin;
 * </pre>
 *
 * @see MembersInjector
 */
public final class BlockscreenView$$InjectAdapter extends Binding<BlockscreenView>
        implements MembersInjector<BlockscreenView> {
    private Binding<SignInManager> signInManager;
    private Binding<Bus> bus;
    private Binding<ADSNACPlugin> plugin;

    /**
     * Creates a binding for com.galdavan.accountcenter.ui.view.BlockscreenView but without a
     * reference to its constructor; usually {@link MembersInjector} bindings don't need that.
     */
    public BlockscreenView$$InjectAdapter() {
        // No provider key (null) because only field injection is done here. The "members/" key and
        // NOT_SINGLETON give a new members binding per request.
        super(null, "members/com.galdavan.accountcenter.ui.view.BlockscreenView", NOT_SINGLETON,
                BlockscreenView.class);
    }

    /**
     * The Linker will invoke this method to link this binding. Implementations should obtain all
     * the bindings they will apply in {@link MembersInjector#injectMembers} instances.
     */
    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by fully qualified type name. Renaming or moving SignInManager,
        // Bus or ADSNACPlugin means changing these strings too. BlockscreenView.class is passed as
        // the type that requires them.
        signInManager = (Binding<SignInManager>) linker
                .requestBinding("com.galdavan.accountcenter.ui.SignInManager",
                        BlockscreenView.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BlockscreenView.class,
                getClass().getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker
                .requestBinding("com.galdavan.accountcenter.ADSNACPlugin", BlockscreenView.class,
                        getClass().getClassLoader());
    }

    /**
     * Append all dependencies of this object to the specified sets. This will be invoked by the
     * Linker when this binding must contribute bindings for {@code required} or {@code library}
     * objects.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into injectMembersBindings and none into getBindings, because no
        // constructor is injected.
        injectMembersBindings.add(signInManager);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(plugin);
    }

    /**
     * Inject fields into {@code object}. This will be invoked immediately after instantiation of
     * that object, or for field injection, without regard to whether instantiation of the object
     * was sucessful or not.
     */
    @Override
    public void injectMembers(BlockscreenView object) {
        // attach must have run before this, or the Binding fields are still null. get() is called
        // on every inject, so any new instance a binding returns replaces the field.
        object.signInManager = signInManager.get();
        object.bus = bus.get();
        object.plugin = plugin.get();
    }
}
