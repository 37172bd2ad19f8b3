/*
 * Supplies PaymentFragment instances to the Dagger object graph and fills their injected fields.
 * attach looks up bindings for the four injected types and for the members of the base class.
 * getDependencies reports all of them as member-injection dependencies. get builds a fragment with
 * the no-arg constructor and then injects it. attach must run before get or injectMembers, because
 * both read the bindings that attach stores.
 */
package com.galdavan.accountcenter.ui.payments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;

import java.util.Calendar;
import java.util.Set;

import javax.inject.Provider;

/**
 * A graph adapter for {@link com.galdavan.accountcenter.ui.payments.PaymentFragment}.
 */
public final class PaymentFragment$$InjectAdapter extends Binding<PaymentFragment>
        implements MembersInjector<PaymentFragment>, Provider<PaymentFragment> {
    private Binding<Calendar> calendar;
    private Binding<WorkflowRouter> workflowRouter;
    private Binding<FragmentUtility> fragmentUtility;
    private Binding<PaymentsDataCache> paymentsDataCache;
    private Binding<ADSNACFragment> supertype;

    /**
     * The provide key and the members key name the same class, and false marks the binding as not
     * a singleton; get creates a new fragment on every call in any case.
     */
    public PaymentFragment$$InjectAdapter() {
        super(
                "com.galdavan.accountcenter.ui.payments.PaymentFragment",
                "members/com.galdavan.accountcenter.ui.payments.PaymentFragment",
                false,
                PaymentFragment.class
        );
    }

    @Override
    public void attach(Linker linker) {
        calendar = (Binding<Calendar>) linker.requestBinding("java.util.Calendar", PaymentFragment.class,
                getClass().getClassLoader());
        workflowRouter = (Binding<WorkflowRouter>) linker.requestBinding(
                "com.galdavan.accountcenter.bus.WorkflowRouter", PaymentFragment.class,
                getClass().getClassLoader());
        fragmentUtility = (Binding<FragmentUtility>) linker.requestBinding(
                "com.galdavan.accountcenter.utility.FragmentUtility", PaymentFragment.class,
                getClass().getClassLoader());
        paymentsDataCache = (Binding<PaymentsDataCache>) linker.requestBinding(
                "com.galdavan.accountcenter.utility.PaymentsDataCache", PaymentFragment.class,
                getClass().getClassLoader());
        // The base class is requested by its members key, so only field injection into
        // ADSNACFragment is resolved here, not its construction.
        supertype = (Binding<ADSNACFragment>) linker.requestBinding(
                "members/com.galdavan.accountcenter.ui.ADSNACFragment", PaymentFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes to the members set and none goes to getBindings, because construction
        // uses the no-arg constructor and needs nothing injected.
        injectMembersBindings.add(calendar);
        injectMembersBindings.add(workflowRouter);
        injectMembersBindings.add(fragmentUtility);
        injectMembersBindings.add(paymentsDataCache);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PaymentFragment get() {
        PaymentFragment result = new PaymentFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PaymentFragment object) {
        // This class's four fields are set first, and then the supertype binding injects the
        // fields declared on ADSNACFragment into the same object.
        object.calendar = calendar.get();
        object.workflowRouter = workflowRouter.get();
        object.fragmentUtility = fragmentUtility.get();
        object.paymentsDataCache = paymentsDataCache.get();
        supertype.injectMembers(object);
    }
}
