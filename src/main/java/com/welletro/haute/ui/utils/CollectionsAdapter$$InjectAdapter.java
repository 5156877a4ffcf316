/*
 * Fills the Bus field of CollectionsAdapter objects through Dagger's linker. The null provide key
 * means the graph cannot create adapters and only injects ones built elsewhere.
 * CollectionsAdapter's constructor triggers this through HauteApplication, and attach must have
 * resolved the Bus binding before injectMembers reads it.
 */
package com.welletro.haute.ui.utils;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Field injection only. Not instantiable from the object graph.
 */
public final class CollectionsAdapter$$InjectAdapter
    extends Binding<CollectionsAdapter> implements MembersInjector<CollectionsAdapter> {
  private Binding<Bus> mBus;

  public CollectionsAdapter$$InjectAdapter() {
    super(null, "members/com.welletro.haute.ui.utils.CollectionsAdapter", false, CollectionsAdapter.class);
  }

  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CollectionsAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported only as a members-injection dependency, since this binding never constructs an
    // object.
    injectMembersBindings.add(mBus);
  }

  @Override public void injectMembers(CollectionsAdapter object) {
    object.mBus = mBus.get();
  }
}
