package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;

import java.util.Set;

/**
 * A binding representing a factory of com.galdavan.accountcenter.ui.view.DigitalCardView's
 * members.
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.services.BarCodeManager field barCodeManager;
 * </pre>
 * <p>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.squareup.otto.Bus field bus;
 * </pre>
 * <p>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.ui.GliderLoader field gliderLoader;
 * </pre>
 * <p>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.ui.ImageLoader field imageLoader;
 * </pre>
 * <p>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.network.model.request.mediation.Mediation field mediation;
 * </pre>
 * <p>
 * Injectable field:
 * <pre>
 *   &#64;javax.inject.Inject()
 *   com.galdavan.accountcenter.ADSNACPlugin field plugin;
 * </pre>
 *
 * @see MembersInjector
 */
public final class DigitalCardView$$InjectAdapter extends Binding<DigitalCardView>
        implements MembersInjector<DigitalCardView> {
    private Binding<BarCodeManager> barCodeManager;
    private Binding<Bus> bus;
    private Binding<GliderLoader> gliderLoader;
    private Binding<ImageLoader> imageLoader;
    private Binding<Mediation> mediation;
    private Binding<ADSNACPlugin> plugin;

    /**
     * Creates a binding for com.galdavan.accountcenter.ui.view.DigitalCardView but without a
     * reference to its constructor; usually {@link MembersInjector} bindings don't need that.
     */
    public DigitalCardView$$InjectAdapter() {
        // Null provider key, because DigitalCardView is built by view inflation and only its
        // fields are injected. NOT_SINGLETON applies to this members binding.
        super(null, "members/com.galdavan.accountcenter.ui.view.DigitalCardView", NOT_SINGLETON,
                DigitalCardView.class);
    }

    /**
     * The Linker will invoke this method to link this binding. Implementations should obtain all
     * the bindings they will apply in {@link MembersInjector#injectMembers} instances.
     */
    @Override
    public void attach(Linker linker) {
        // Each dependency is found by its fully qualified type name, so renaming or moving one of
        // these six types means changing the matching string here.
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DigitalCardView.class,
                getClass().getClassLoader());
        mediation = (Binding<Mediation>) linker
                .requestBinding("com.galdavan.accountcenter.network.model.request.mediation.Mediation",
                        DigitalCardView.class, getClass().getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker
                .requestBinding("com.galdavan.accountcenter.ADSNACPlugin", DigitalCardView.class,
                        getClass().getClassLoader());
        imageLoader = (Binding<ImageLoader>) linker
                .requestBinding("com.galdavan.accountcenter.ui.ImageLoader", DigitalCardView.class,
                        getClass().getClassLoader());
        gliderLoader = (Binding<GliderLoader>) linker
                .requestBinding("com.galdavan.accountcenter.ui.GliderLoader", DigitalCardView.class,
                        getClass().getClassLoader());
        barCodeManager = (Binding<BarCodeManager>) linker
                .requestBinding("com.galdavan.accountcenter.services.BarCodeManager",
                        DigitalCardView.class, getClass().getClassLoader());
    }

    /**
     * Append all dependencies of this object to the specified sets. This will be invoked by the
     * Linker when this binding must contribute bindings for {@code required} or {@code library}
     * objects.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six are members dependencies because no constructor is injected. A new @Inject field
        // on the view needs a matching entry here, in attach and in injectMembers.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(mediation);
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(gliderLoader);
        injectMembersBindings.add(barCodeManager);
    }

    /**
     * Inject fields into {@code object}. This will be invoked immediately after instantiation of
     * that object, or for field injection, without regard to whether instantiation of the object
     * was sucessful or not.
     */
    @Override
    public void injectMembers(DigitalCardView object) {
        // Runs from both initializeView and setConfiguration, so every field is reassigned each
        // time. Whether the same instances return depends on those bindings' scope. The view
        // registers itself on the bus it held at construction.
        object.bus = bus.get();
        object.mediation = mediation.get();
        object.plugin = plugin.get();
        object.imageLoader = imageLoader.get();
        object.gliderLoader = gliderLoader.get();
        object.barCodeManager = barCodeManager.get();
    }
}
