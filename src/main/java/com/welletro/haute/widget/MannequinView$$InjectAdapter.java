/*
 * Dagger members-injection binding for MannequinView: attach looks up the StateManager binding
 * through the linker, getDependencies reports it as a members dependency, and injectMembers copies
 * the binding's current value into the view's field.
 */
package com.welletro.haute.widget;

import com.welletro.haute.provider.StateManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MannequinView$$InjectAdapter extends Binding<MannequinView> implements MembersInjector<MannequinView> {
  private Binding<StateManager> mStateManager;

  public MannequinView$$InjectAdapter() {
    super(null, "members/com.welletro.haute.widget.MannequinView", false, MannequinView.class);
  }

  @Override
  public void attach(Linker linker) {
    mStateManager = (Binding<StateManager>) linker.requestBinding("com.welletro.haute.provider.StateManager", MannequinView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mStateManager);
  }

  @Override
  public void injectMembers(MannequinView object) {
    // Writes the field directly, so it must stay reachable from this package, and attach must have
    // run first or the binding is still null.
    object.mStateManager = mStateManager.get();
  }

}
