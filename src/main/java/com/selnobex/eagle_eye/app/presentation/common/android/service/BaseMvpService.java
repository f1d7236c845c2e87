package com.selnobex.eagle_eye.app.presentation.common.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.registry.e_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A base service for MVP services.
 */
public abstract class BaseMvpService extends Service {
    protected final Logger log = LoggerFactory.getLogger(getClass().getSimpleName());

    private e_2<? extends BaseMvpService> presenterFactory;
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
     * onFirstCreate runs once per instance and before the factory's b() and c(). The initialized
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

        getPresenterFactory().b();
        getPresenterFactory().c();

    }

    /**
     * Mirrors onCreate by calling d() and then f() on the same factory instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        log.debug("onDestroy()");
        getPresenterFactory().d();
        getPresenterFactory().f();
    }

    protected void onFirstCreate() {

    }

    /**
     * Created on first use and then reused, so onCreate and onDestroy always act on the same
     * factory.
     */
    public e_2 getPresenterFactory() {
        if (presenterFactory == null) {
            presenterFactory = new e_2<>(this);
        }
        return presenterFactory;
    }
}
