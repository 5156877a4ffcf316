/*
 * Builds OurAppsFragment instances and fills their injected fields through Dagger's linker. attach
 * must run first, because it resolves the HauteStoreManager binding and the members binding of
 * HauteListFragment. get and injectMembers then read those two bindings, so calling them before
 * attach dereferences null.
 */
package com.welletro.haute.ui.fragment;

import com.welletro.haute.utils.HauteStoreManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Field and constructor injection.
 */
public final class OurAppsFragment$$InjectAdapter
    extends Binding<OurAppsFragment> implements Provider<OurAppsFragment>, MembersInjector<OurAppsFragment> {
  private Binding<HauteStoreManager> mStoreManager;
  private Binding<HauteListFragment> supertype;

  /**
   * The first key lets the graph provide new fragments, and the "members/" key serves field
   * injection on fragments that already exist. False marks the binding as not a singleton, so each
   * get returns a new fragment.
   */
  public OurAppsFragment$$InjectAdapter() {
    super("com.welletro.haute.ui.fragment.OurAppsFragment", "members/com.welletro.haute.ui.fragment.OurAppsFragment", false, OurAppsFragment.class);
  }

  @Override public void attach(Linker linker) {
    mStoreManager = (Binding<HauteStoreManager>) linker.requestBinding("com.welletro.haute.utils.HauteStoreManager", OurAppsFragment.class, getClass().getClassLoader());
    supertype = (Binding<HauteListFragment>) linker.requestBinding("members/com.welletro.haute.ui.fragment.HauteListFragment", OurAppsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mStoreManager);
    injectMembersBindings.add(supertype);
  }

  @Override public OurAppsFragment get() {
    OurAppsFragment result = new OurAppsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(OurAppsFragment object) {
    object.mStoreManager = mStoreManager.get();
    // Delegating to the supertype binding after setting mStoreManager fills the fields
    // HauteListFragment declares, which this adapter does not set itself.
    supertype.injectMembers(object);
  }
}
