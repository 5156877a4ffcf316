/*
 * Lets the Dagger 1 runtime create and fill in a CollectionsFragment. attach looks up a binding
 * for the billing manager and a members-only binding for the HauteListFragment supertype.
 * getDependencies reports both bindings as member-injection needs. get builds a fragment and hands
 * it to injectMembers, so attach must run before either get or injectMembers.
 */
package com.welletro.haute.ui.fragment;

import com.welletro.haute.utils.HauteBillingManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CollectionsFragment$$InjectAdapter extends Binding<CollectionsFragment> implements Provider<CollectionsFragment>, MembersInjector<CollectionsFragment> {
  private Binding<HauteBillingManager> mBillingManager;
  private Binding<HauteListFragment> supertype;

  public CollectionsFragment$$InjectAdapter() {
    // The first key is used to provide the fragment and the second to inject its members; false
    // means each get returns a new instance.
    super("com.welletro.haute.ui.fragment.CollectionsFragment", "members/com.welletro.haute.ui.fragment.CollectionsFragment", false, CollectionsFragment.class);
  }

  @Override public void attach(Linker linker) {
    mBillingManager = (Binding<HauteBillingManager>) linker.requestBinding("com.welletro.haute.utils.HauteBillingManager", CollectionsFragment.class, getClass().getClassLoader());
    // The first flag lets the supertype have no injectable members of its own.
    supertype = (Binding<HauteListFragment>) linker.requestBinding("members/com.welletro.haute.ui.fragment.HauteListFragment", CollectionsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBillingManager);
    injectMembersBindings.add(supertype);
  }

  @Override public CollectionsFragment get() {
    CollectionsFragment result = new CollectionsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CollectionsFragment object) {
    // The subclass field is set first, then the supertype's members are filled in.
    object.mBillingManager = mBillingManager.get();
    supertype.injectMembers(object);
  }

}
