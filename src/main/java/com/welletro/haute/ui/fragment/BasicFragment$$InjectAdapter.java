package com.welletro.haute.ui.fragment;

import com.welletro.haute.provider.StateManager;
import com.welletro.haute.utils.HauteBillingManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing field and a no-arguments constructor.
 */
public final class BasicFragment$$InjectAdapter extends Binding<BasicFragment> implements Provider<BasicFragment>, MembersInjector<BasicFragment> {
  /**
   * Binding for the StateManager dependency, resolved in attach and read in injectMembers.
   */
  private Binding<StateManager> mStateManager;
  private Binding<HauteBillingManager> mBillingManager;

  /**
   * Binding keys are the fully qualified class name and its "members/" form; the false flag marks
   * it as not a singleton.
   */
  public BasicFragment$$InjectAdapter() {
    super("com.welletro.haute.ui.fragment.BasicFragment", "members/com.welletro.haute.ui.fragment.BasicFragment", false, BasicFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys must match the injected field types exactly, or linking fails when the graph is
    // validated.
    mStateManager = (Binding<StateManager>) linker.requestBinding("com.welletro.haute.provider.StateManager", BasicFragment.class, getClass().getClassLoader());
    mBillingManager = (Binding<HauteBillingManager>) linker.requestBinding("com.welletro.haute.utils.HauteBillingManager", BasicFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieves references to all injected/provided
   * types in the dependency graph. 
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both fields are member injections, so they go into injectMembersBindings rather than
    // getBindings.
    injectMembersBindings.add(mStateManager);
    injectMembersBindings.add(mBillingManager);
  }

  /**
   * Injects a new instance of the type, using any constructor that is annotated
   * with {@code @Inject} in the dependency graph.
   */
  @Override
  public BasicFragment get() {
    // Uses the no-argument constructor, then fills the fields; the fields stay null until
    // injectMembers runs.
    BasicFragment result = new BasicFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields/methods in the provided instance.
   */
  @Override
  public void injectMembers(BasicFragment object) {
    // Each get() asks the binding for an instance; whether it is shared depends on how the binding
    // is provided.
    object.mStateManager = mStateManager.get();
    object.mBillingManager = mBillingManager.get();
  }
}
