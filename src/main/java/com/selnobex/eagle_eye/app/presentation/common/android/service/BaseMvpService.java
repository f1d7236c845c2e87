package com.selnobex.eagle_eye.app.presentation.common.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.arellomobile.mvp.MvpDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A base service for MVP services.
 */
public abstract class BaseMvpService extends Service {
    protected final Logger log = LoggerFactory.getLogger(getClass().getSimpleName());

    private MvpDelegate<? extends BaseMvpService> presenterFactory;
    private boolean initialized;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        log.debug("onBind()");
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log.debug("onUnbind()");
        return super.onUnbind(intent);
    }

    /**
     * onFirstCreate runs once per instance and before the factory's onCreate() and onAttach(). The initialized
     * flag is per instance, so a new service object calls it again.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        log.debug("onCreate()");

        if (!initialized) {
            onFirstCreate();
            initialized = true;
        }

        getPresenterFactory().onCreate();
        getPresenterFactory().onAttach();

    }

    /**
     * Mirrors onCreate by calling onDetach() and then onDestroy() on the same factory instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        log.debug("onDestroy()");
        getPresenterFactory().onDetach();
        getPresenterFactory().onDestroy();
    }

    protected void onFirstCreate() {

    }

    /**
     * Created on first use and then reused, so onCreate and onDestroy always act on the same
     * factory.
     */
    public MvpDelegate getPresenterFactory() {
        if (presenterFactory == null) {
            presenterFactory = new MvpDelegate<>(this);
        }
        return presenterFactory;
    }
}
