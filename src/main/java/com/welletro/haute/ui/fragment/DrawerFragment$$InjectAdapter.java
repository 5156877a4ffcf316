/*
 * Lets the Dagger 1 runtime create and fill in a DrawerFragment. attach looks up a binding for the
 * store manager and a members-only binding for the HauteFragment supertype. getDependencies
 * reports both bindings as member-injection needs. get builds a fragment and passes it to
 * injectMembers, so attach must have run first.
 */
package com.welletro.haute.ui.fragment;

import com.welletro.haute.utils.HauteStoreManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DrawerFragment$$InjectAdapter extends Binding<DrawerFragment> implements Provider<DrawerFragment>, MembersInjector<DrawerFragment> {
  private Binding<HauteStoreManager> mStoreManager;
  private Binding<HauteFragment> supertype;

  public DrawerFragment$$InjectAdapter() {
    // false means each get builds a new fragment and does not reuse one.
    super("com.welletro.haute.ui.fragment.DrawerFragment", "members/com.welletro.haute.ui.fragment.DrawerFragment", false, DrawerFragment.class);
  }

  @Override public void attach(Linker linker) {
    mStoreManager = (Binding<HauteStoreManager>) linker.requestBinding("com.welletro.haute.utils.HauteStoreManager", DrawerFragment.class, getClass().getClassLoader());
    // The first flag lets the supertype have no injectable members of its own.
    supertype = (Binding<HauteFragment>) linker.requestBinding("members/com.welletro.haute.ui.fragment.HauteFragment", DrawerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mStoreManager);
    injectMembersBindings.add(supertype);
  }

  @Override public DrawerFragment get() {
    DrawerFragment result = new DrawerFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DrawerFragment object) {
    // The subclass field is set before the supertype's members are filled in.
    object.mStoreManager = mStoreManager.get();
    supertype.injectMembers(object);
  }

}
