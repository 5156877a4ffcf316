/*
 * Holds device and onboarding flags shared across the app and listens on an Otto bus. The
 * constructor registers this on the bus at once and sets all flags false. The getters reflect the
 * device only after initializeEveryColdStart has read camera support, the tablet resource flag and
 * the stored showcase flag. setShownShowcase updates the flag in memory and saves it.
 */
package com.welletro.haute.provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.R;
import com.welletro.haute.utils.HauteUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public class StateManager {
    private boolean hasCamera;
    private boolean isLargeTablet;
    private boolean isShownShowcase;

    private Bus mBus;
    private ExecutorService mExecutorService;

    public StateManager(Bus bus, ExecutorService executorService) {
        this.hasCamera = false;
        this.isLargeTablet = false;
        this.isShownShowcase = false;
        this.mBus = bus;
        mExecutorService = executorService;
        bus.register(this);
    }

    public void initializeEveryColdStart() {
        Context ctx = BasicApplication.getContext();
        // Only reports whether the device declares a camera feature; it does not check permission
        // to use it.
        hasCamera = ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        isShownShowcase = HauteUtils.isShownShowcase();
        isLargeTablet = BasicApplication.getContext().getResources().getBoolean(R.bool.is_large_tablet);

        if (!hasCamera) {
            Timber.w("No camera");
        }
    }

    public boolean hasCamera() {
        return hasCamera;
    }

    public boolean isLargeTablet() {
        return isLargeTablet;
    }

    public boolean isShownShowcase() {
        return isShownShowcase;
    }

    /**
     * Sets the flag in memory and saves it through HauteUtils. Nothing here can set it back to
     * false.
     */
    public void setShownShowcase() {
        isShownShowcase = true;
        HauteUtils.saveShownShowcase(true);
    }

    /**
     * Otto posts a DeadEvent when an event has no subscriber, so this logs events that nothing
     * received.
     */
    @Subscribe
    public void onDeadEvent(DeadEvent deadEvent) {
        Timber.d("Dead Event " + deadEvent.event);
    }
}
