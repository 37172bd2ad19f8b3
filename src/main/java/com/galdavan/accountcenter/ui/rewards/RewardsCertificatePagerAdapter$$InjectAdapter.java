/*
 * Fills the injected fields of an existing RewardsCertificatePagerAdapter. It cannot create one,
 * because it implements only MembersInjector and not Provider. attach must run before
 * injectMembers, which copies the current value of each of the four bindings (content
 * configuration, the Otto Bus, the plugin and the certificates manager) into the matching
 * protected field.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;

import java.util.Set;

public final class RewardsCertificatePagerAdapter$$InjectAdapter extends Binding<RewardsCertificatePagerAdapter> implements MembersInjector<RewardsCertificatePagerAdapter> {
    private Binding<Content> contentConfiguration;
    private Binding<Bus> bus;
    private Binding<ADSNACPlugin> plugin;
    private Binding<RewardsCertificatesManager> rewardsCertificatesManager;

    public RewardsCertificatePagerAdapter$$InjectAdapter() {
        // A null provide key registers this binding only under the "members/" key. The graph can
        // therefore inject an adapter built elsewhere but never construct one; false marks it as
        // not shared.
        super(null, "members/com.galdavan.accountcenter.ui.rewards.RewardsCertificatePagerAdapter", false, RewardsCertificatePagerAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        contentConfiguration = (Binding<Content>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Content", RewardsCertificatePagerAdapter.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", RewardsCertificatePagerAdapter.class, getClass().getClassLoader());
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", RewardsCertificatePagerAdapter.class, getClass().getClassLoader());
        rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", RewardsCertificatePagerAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are member dependencies; there are no constructor dependencies to add
        // to getBindings.
        injectMembersBindings.add(contentConfiguration);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(rewardsCertificatesManager);
    }

    @Override
    public void injectMembers(RewardsCertificatePagerAdapter object) {
        object.contentConfiguration = contentConfiguration.get();
        object.bus = bus.get();
        object.plugin = plugin.get();
        object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    }

}
