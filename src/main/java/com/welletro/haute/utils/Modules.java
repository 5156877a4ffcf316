/*
 * The Dagger module that builds the app's shared objects. HauteApplication gets the module through
 * list() and the classes in injects receive its providers. Every provider is @Singleton, so there
 * is one bus and one single-thread executor for the graph. StateManager and the billing manager
 * are built on that same bus, which lets a purchase event reach anything subscribed to it.
 */
package com.welletro.haute.utils;

import com.squareup.otto.Bus;
import com.welletro.haute.provider.StateManager;
import com.welletro.haute.ui.activity.MainActivity;
import com.welletro.haute.ui.fragment.AboutHauteFragment;
import com.welletro.haute.ui.fragment.AboutMakanFragment;
import com.welletro.haute.ui.fragment.CloseupFragment;
import com.welletro.haute.ui.fragment.CollectionsFragment;
import com.welletro.haute.ui.fragment.DrawerFragment;
import com.welletro.haute.ui.fragment.FavoritesFragment;
import com.welletro.haute.ui.fragment.OurAppsFragment;
import com.welletro.haute.ui.fragment.ProfileFragment;
import com.welletro.haute.ui.utils.CollectionsAdapter;
import com.welletro.haute.ui.utils.HauteApplication;
import com.welletro.haute.widget.MannequinView;
import com.welletro.haute.widget.ToastView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app's object graph: one of each manager for the whole process.
 */
@Module(
        injects = {
                HauteApplication.class,
                MainActivity.class,
                AboutHauteFragment.class,
                AboutMakanFragment.class,
                CloseupFragment.class,
                CollectionsFragment.class,
                DrawerFragment.class,
                FavoritesFragment.class,
                OurAppsFragment.class,
                ProfileFragment.class,
                CollectionsAdapter.class,
                MannequinView.class,
                ToastView.class
        }
)
public class Modules {
    private final HauteApplication mApplication;

    // Private, so the module is only made through list(), which ties it to the application
    // instance.
    private Modules(HauteApplication application) {
        mApplication = application;
    }

    public static Object[] list(HauteApplication application) {
        return new Object[]{new Modules(application)};
    }

    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }

    @Provides
    @Singleton
    ExecutorService provideExecutorService() {
        // One worker thread, so tasks StateManager submits run one at a time in submission order.
        return Executors.newSingleThreadExecutor();
    }

    @Provides
    @Singleton
    StateManager provideStateManager(Bus bus, ExecutorService executorService) {
        // Receives the graph's single bus and executor, not new ones, through Dagger's parameter
        // injection.
        return new StateManager(bus, executorService);
    }

    @Provides
    @Singleton
    HauteBillingManager provideBillingManager(Bus bus) {
        // Given the application rather than an activity, since the singleton lives as long as the
        // graph.
        return new HauteBillingManager(mApplication, bus);
    }

    @Provides
    @Singleton
    HauteStoreManager provideStoreManager() {
        return new HauteStoreManager(mApplication);
    }
}
