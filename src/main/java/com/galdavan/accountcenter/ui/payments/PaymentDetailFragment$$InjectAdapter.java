/*
 * Dagger binding that constructs PaymentDetailFragment and fills its injected fields. attach must
 * run first to resolve the PaymentsDataCache binding and a members-only binding for the
 * ADSNACFragment superclass. get creates the fragment with its no-argument constructor and hands
 * it to injectMembers. That method sets paymentsDataCache and then delegates superclass field
 * injection to the ADSNACFragment binding.
 */
package com.galdavan.accountcenter.ui.payments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.PaymentsDataCache;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentDetailFragment$$InjectAdapter extends Binding<PaymentDetailFragment> implements Provider<PaymentDetailFragment>, MembersInjector<PaymentDetailFragment> {
    private Binding<PaymentsDataCache> paymentsDataCache;
    private Binding<ADSNACFragment> supertype;

    public PaymentDetailFragment$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get yields a new fragment;
        // the "members/" key is used when fields are injected into an existing instance.
        super("com.galdavan.accountcenter.ui.payments.PaymentDetailFragment", "members/com.galdavan.accountcenter.ui.payments.PaymentDetailFragment", false, com.galdavan.accountcenter.ui.payments.PaymentDetailFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        paymentsDataCache = (Binding<PaymentsDataCache>) linker.requestBinding("com.galdavan.accountcenter.utility.PaymentsDataCache", com.galdavan.accountcenter.ui.payments.PaymentDetailFragment.class, getClass().getClassLoader());
        // Requested under the "members/" key because only the superclass fields need injecting;
        // this adapter constructs the object itself.
        supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", com.galdavan.accountcenter.ui.payments.PaymentDetailFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing is added to the get set because the fragment is constructed with no injected
        // constructor arguments.
        injectMembersBindings.add(paymentsDataCache);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PaymentDetailFragment get() {
        PaymentDetailFragment result = new PaymentDetailFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PaymentDetailFragment object) {
        object.paymentsDataCache = paymentsDataCache.get();
        // The subclass field is set before the superclass binding injects ADSNACFragment's own
        // fields.
        supertype.injectMembers(object);
    }

}
