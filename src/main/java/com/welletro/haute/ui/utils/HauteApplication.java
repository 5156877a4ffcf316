/*
 * Sets up app-wide services when the process starts. It turns on crash reporting, sends Timber
 * logs through CrashlyticsTree, builds a Dagger ObjectGraph from Modules.list and injects itself
 * so mStateManager is filled before use. It then runs the cold-start steps: state init, default
 * typeface and the midnight alarm, and it starts a background thread that sets up the installation
 * id. Other code reaches the graph through the static get() and inject(Object).
 */
package com.welletro.haute.ui.utils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lanbebex.utils.misc.GlobalUtils;
import com.lanbebex.utils.misc.Installation;
import com.lanbebex.utils.misc.MiscUtils;
import com.lanbebex.utils.ui.BasicApplication;
import com.lanbebex.utils.ui.widgets.FontUtils;
import com.welletro.haute.provider.StateManager;
import com.welletro.haute.utils.AlarmHandler;
import com.welletro.haute.utils.CrashlyticsTree;
import com.welletro.haute.utils.Modules;

import dagger.ObjectGraph;

import javax.inject.Inject;

import timber.log.Timber;

public class HauteApplication extends BasicApplication {

    private ObjectGraph mGraph;
    @Inject protected StateManager mStateManager;


    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Crash reporting
        Crashlytics.start(this);

        Timber.plant(new CrashlyticsTree());

        init();
    }


    private void init() {
        GoogleAnalytics.getInstance(this).setAppOptOut(false);

        // Create Dagger graph
        mGraph = ObjectGraph.create(Modules.list(this));
        // Must come after the graph is built; until this call mStateManager is null, and it is
        // used a few lines below.
        inject(this);


        // Only on first run
        if (GlobalUtils.isFirstTime()) {
            // Crash reports are tagged with device id and installer only when GlobalUtils reports
            // a first run.
            Crashlytics.setUserIdentifier(MiscUtils.getDeviceId());
            Crashlytics.setString("Installer", MiscUtils.getInstaller());
        }


        mStateManager.initializeEveryColdStart();


        // Set default typeface
        FontUtils.setDefaultTypeface(0);


        AlarmHandler.setupMidnightAlarm();


        // Initialize App Id
        Thread initInstallationIdThread = new Thread() {
            @Override
            public void run() {
                // Runs off the main thread; the returned id is not kept here.
                Installation.id(BasicApplication.getContext());
            }
        };
        initInstallationIdThread.start();
    }


    /**
     * Works only after init() has built mGraph; before onCreate, mGraph is null.
     */
    public void inject(Object object) {
        mGraph.inject(object);
    }


    /**
     * Casts BasicApplication.getContext() to this class; if that context is of another class the
     * cast throws ClassCastException.
     */
    public static HauteApplication get() {
        return (HauteApplication) getContext();
    }

}
