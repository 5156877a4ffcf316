/*
 * Dagger members-injection binding for ToastView: attach asks the Linker for the HauteStoreManager
 * binding, getDependencies reports it as a members dependency, and injectMembers copies its
 * current value into the view, so attach must run before injectMembers.
 */
package com.welletro.haute.widget;

import com.welletro.haute.utils.HauteStoreManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger injection binding
 *
 */
public final class ToastView$$InjectAdapter extends Binding<ToastView> implements MembersInjector<ToastView> {
    private Binding<HauteStoreManager> mStoreManager;

    public ToastView$$InjectAdapter() {
        super(null, "members/com.welletro.haute.widget.ToastView", false, ToastView.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mStoreManager = (Binding<HauteStoreManager>) linker.requestBinding("com.welletro.haute.utils.HauteStoreManager", ToastView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mStoreManager);
    }

    @Override
    public void injectMembers(ToastView object) {
        // Assigns the protected field directly, which this adapter can do because it sits in
        // ToastView's package.
        object.mStoreManager = mStoreManager.get();
    }
}
