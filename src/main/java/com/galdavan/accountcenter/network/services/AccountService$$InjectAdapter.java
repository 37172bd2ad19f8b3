/*
 * Lets Dagger create and fill an AccountService. attach looks up the AccountAPI binding and the
 * members-only BaseService binding. get builds the service and passes it to injectMembers, which
 * sets accountAPI and then hands the object to the BaseService binding for the inherited bus,
 * plugin and channel fields. attach must run before get or injectMembers, because both read the
 * bindings it stores.
 */
package com.galdavan.accountcenter.network.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccountService$$InjectAdapter extends Binding<AccountService>
    implements MembersInjector<AccountService>, Provider<AccountService> {

    private Binding<AccountAPI> accountAPI;
    private Binding<BaseService> supertype;

    public AccountService$$InjectAdapter() {
        // The provide key and the members key let the linker match this adapter for full lookups
        // and for members-only lookups. false means the binding is not a singleton, so each get
        // returns a new service.
        super("com.galdavan.accountcenter.network.services.AccountService",
                "members/com.galdavan.accountcenter.network.services.AccountService", false,
                AccountService.class);
    }

    @Override
    public void attach(Linker linker) {
        accountAPI = (Binding<AccountAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.AccountAPI",
                AccountService.class, getClass().getClassLoader());
        // The members/ prefix selects a binding that only fills the inherited fields and never
        // constructs an object.
        supertype = (Binding<BaseService>) linker.requestBinding("members/com.galdavan.accountcenter.network.services.BaseService",
                AccountService.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public AccountService get() {
        final AccountService result = new AccountService();
        injectMembers(result);
        return result;
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are reported as members dependencies, since the service is built with a
        // no-argument constructor.
        injectMembersBindings.add(accountAPI);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(AccountService object) {
        object.accountAPI = accountAPI.get();
        supertype.injectMembers(object);
    }
}
