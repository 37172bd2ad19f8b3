/*
 * Dagger binding that constructs MakeAPaymentWorkflow and fills its injected fields. attach must
 * run first to resolve two bindings: one for ADSNACPlugin and a members-only binding for the
 * PaymentsWorkflow superclass. get builds an instance with the no-argument constructor and passes
 * it to injectMembers. That method sets the plugin field and then lets the superclass binding
 * inject the fields declared in PaymentsWorkflow.
 */
package com.galdavan.accountcenter.ui.payments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.ui.PaymentsWorkflow;

import java.util.Set;

import javax.inject.Provider;

public final class MakeAPaymentWorkflow$$InjectAdapter extends Binding<MakeAPaymentWorkflow> implements Provider<MakeAPaymentWorkflow>, MembersInjector<MakeAPaymentWorkflow> {
    private Binding<ADSNACPlugin> plugin;
    private Binding<PaymentsWorkflow> supertype;

    public MakeAPaymentWorkflow$$InjectAdapter() {
        // The first key is used to provide instances and the "members/" key to inject fields into
        // existing ones; the false flag marks the binding as not a singleton, so each get returns
        // a new object.
        super("com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow", "members/com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow", false, com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection into the superclass part, since this
        // adapter constructs the object itself.
        supertype = (Binding<PaymentsWorkflow>) linker.requestBinding("members/com.galdavan.accountcenter.ui.PaymentsWorkflow", com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings belong in the members-injection set because get never uses a binding to
        // build constructor arguments.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MakeAPaymentWorkflow get() {
        MakeAPaymentWorkflow result = new MakeAPaymentWorkflow();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MakeAPaymentWorkflow object) {
        object.plugin = plugin.get();
        // Superclass fields are injected after the subclass field, through the separate
        // PaymentsWorkflow members binding.
        supertype.injectMembers(object);
    }

}
