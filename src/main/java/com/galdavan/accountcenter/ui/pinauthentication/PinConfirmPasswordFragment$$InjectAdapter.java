/*
 * Connects PinConfirmPasswordFragment to Dagger 1 injection. attach looks up, by string key, the
 * bindings for SignInManager, NetworkUtility and the members injector of ADSNACFragment.
 * injectMembers fills the two fields from those bindings and then hands the object to the
 * superclass injector. get builds a fragment with the no-argument constructor and injects it.
 * attach must run before injectMembers or get, because the three binding fields stay null until
 * then.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

import javax.inject.Provider;

public final class PinConfirmPasswordFragment$$InjectAdapter extends Binding<PinConfirmPasswordFragment>
        implements MembersInjector<PinConfirmPasswordFragment>, Provider<PinConfirmPasswordFragment> {
    private Binding<SignInManager> signInManager;
    private Binding<NetworkUtility> networkUtility;
    private Binding<ADSNACFragment> supertype;

    public PinConfirmPasswordFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key. False marks
        // the binding as not a singleton, so each get call builds a new fragment.
        super("com.galdavan.accountcenter.ui.pinauthentication.PinConfirmPasswordFragment",
                "members/com.galdavan.accountcenter.ui.pinauthentication.PinConfirmPasswordFragment", false,
                PinConfirmPasswordFragment.class);
    }

    /**
     * Used internally to link bindings/providers together 
     */
   @Override
    public void attach(Linker linker) {
        signInManager = (Binding<SignInManager>) linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager",
                PinConfirmPasswordFragment.class, getClass().getClassLoader());
        networkUtility = (Binding<NetworkUtility>) linker.requestBinding(
                "com.galdavan.accountcenter.utility.NetworkUtility", PinConfirmPasswordFragment.class,
                getClass().getClassLoader());
        // The "members/" prefix requests the superclass's members injector, not a provider. The
        // two trailing flags relax the linker's checks for this superclass binding.
        supertype = (Binding<ADSNACFragment>) linker.requestBinding(
                "members/com.galdavan.accountcenter.ui.ADSNACFragment", PinConfirmPasswordFragment.class,
                getClass().getClassLoader(), false, true);
    }
    
    /**
     * Injects the @Inject-annotated fields in the given instance, 
     * then injects the fields of the superclass.  
     */
    @Override
    public void injectMembers(PinConfirmPasswordFragment object) {
        object.signInManager = signInManager.get();
        object.networkUtility = networkUtility.get();
        // The subclass fields are set first and the superclass fields after, through the
        // superclass adapter.
        supertype.injectMembers(object);
    }
    
    /**
     * Used internally.
     */
    @Override
    public PinConfirmPasswordFragment get() {
        PinConfirmPasswordFragment result = new PinConfirmPasswordFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Used internally.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings count only as members-injection dependencies. getBindings stays
        // untouched because the constructor takes no arguments.
        injectMembersBindings.add(signInManager);
        injectMembersBindings.add(networkUtility);
        injectMembersBindings.add(supertype);
    }
}
