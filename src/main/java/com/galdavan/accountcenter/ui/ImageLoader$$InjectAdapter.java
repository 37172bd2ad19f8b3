/*
 * Dagger binding that lets the object graph create an ImageLoader and fill its three injected
 * fields. attach runs first and looks up the bindings for Picasso.Builder, BaseConfigUrl and Bus
 * by their fully qualified type keys. getDependencies reports those bindings to the graph.
 * injectMembers copies each binding's current value into the matching field, and get builds a
 * fresh instance with the no-argument constructor before injecting it.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ImageLoader}
 * Used internally by dagger to inject members on {@code ImageLoader}.
 */
public final class ImageLoader$$InjectAdapter extends Binding<ImageLoader> implements MembersInjector<ImageLoader>, Provider<ImageLoader> {
    private Binding<BaseConfigUrl> baseConfigUrl;
    private Binding<Bus> bus;
    private Binding<Picasso.Builder> picassoBuilder;

    public ImageLoader$$InjectAdapter() {
        // The first key names the provided type and the second the members-injection key; the
        // false argument makes this a non-singleton binding, so every get call returns a new
        // ImageLoader.
        super("com.galdavan.accountcenter.ui.ImageLoader", "members/com.galdavan.accountcenter.ui.ImageLoader", false, ImageLoader.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        // The nested Builder class is keyed with its binary name, using $ rather than a dot.
        this.picassoBuilder = (Binding<Picasso.Builder>) linker.requestBinding("com.squareup.picasso.Picasso$Builder", ImageLoader.class, getClass().getClassLoader());
        this.baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", ImageLoader.class, getClass().getClassLoader());
        this.bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ImageLoader.class, getClass().getClassLoader());
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public ImageLoader get() {
        ImageLoader result = new ImageLoader();
        injectMembers(result);
        return result;
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set rather than getBindings because they are field
        // injections, not constructor arguments.
        injectMembersBindings.add(this.picassoBuilder);
        injectMembersBindings.add(this.baseConfigUrl);
        injectMembersBindings.add(this.bus);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ImageLoader object) {
        // These assignments compile only because ImageLoader declares the fields without a private
        // modifier and this class sits in the same package.
        object.picassoBuilder = this.picassoBuilder.get();
        object.baseConfigUrl = this.baseConfigUrl.get();
        object.bus = this.bus.get();
    }
}
