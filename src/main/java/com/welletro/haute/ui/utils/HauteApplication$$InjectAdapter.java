package com.welletro.haute.ui.utils;

import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.provider.StateManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<HauteApplication>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of HauteApplication
 * <li>Providing new instances of HauteApplication
 * </ul>
 */
public final class HauteApplication$$InjectAdapter extends Binding<HauteApplication> implements Provider<HauteApplication>, MembersInjector<HauteApplication> {

    private Binding<StateManager> mStateManager;

    private Binding<BasicApplication> supertype;

    public HauteApplication$$InjectAdapter() {
        // The false marks the binding as non-singleton, so each get() builds a new
        // HauteApplication.
        super("com.welletro.haute.ui.utils.HauteApplication", "members/com.welletro.haute.ui.utils.HauteApplication", false, HauteApplication.class);
    }

    /**
     * Requests the bindings for the injected field and for the members of the supertype.
     */

    @Override
    public void attach(Linker linker) {
        mStateManager = (Binding<StateManager>) linker.requestBinding("com.welletro.haute.provider.StateManager", HauteApplication.class, getClass().getClassLoader());
        // Requested as a library binding that need not have injections, so linking still succeeds
        // when BasicApplication declares no @Inject members.
        supertype = (Binding<BasicApplication>) linker.requestBinding("members/com.lanbebex.utils.ui.BasicApplication", HauteApplication.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Provides Dagger with the {@link Binding} instances needed to inject the
     * members of HauteApplication.
     */

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // get() uses the no-arg constructor, so only member bindings are reported and getBindings
        // stays empty.
        injectMembersBindings.add(mStateManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Creates a new HauteApplication, injects its members and returns it.
     */

    @Override
    public HauteApplication get() {
        HauteApplication result = new HauteApplication();
        injectMembers(result);
        return result;
    }

    /**
     * Sets the @Inject-annotated fields on {@code object}, then runs the injections
     * of the supertype.
     */

    @Override
    public void injectMembers(HauteApplication object) {
        // This class's field is set first, then the supertype's members; injectMembers() on a
        // created instance follows the same order.
        object.mStateManager = mStateManager.get();
        supertype.injectMembers(object);
    }
}
