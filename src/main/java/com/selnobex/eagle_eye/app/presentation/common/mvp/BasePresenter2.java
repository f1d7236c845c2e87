/*
 * Base Moxy presenter whose constructor, unless isInitDeferred() says otherwise, runs the
 * subclass's injection of the RxHelper, EventBus and AnalyticsHelper and then registers itself on
 * the event bus. View attach and detach report the screen from getAnalyticsEvent() as opened or
 * closed. The first attach runs onStart(), and onDestroy() disposes the helper and unregisters
 * from the bus.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import static com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils.consumeIfNotNull;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasePresenter2<View extends MvpView> extends MvpPresenter<View> {
    protected RxHelper helper;
    protected EventBus eventBus;
    protected AnalyticsHelper analytics;

    /**
     * The logger is named after the runtime subclass, so each presenter logs under its own class
     * name, and the identity hash in the messages tells instances apart.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    public BasePresenter2() {
        logger.info("[{}] - constructed", System.identityHashCode(this));
        // When isInitDeferred() returns true, injection and bus registration are skipped here and
        // happen only when initialize() is called later.
        if (!isInitDeferred()) {
            initialize();
        }
    }

    public RxHelper getHelper() {
        return helper;
    }

    protected abstract void injectDependencies();

    protected void initialize() {
        // This must run before registerEventBus(), because that method dereferences eventBus,
        // which injection sets.
        injectDependencies();

        registerEventBus();
    }

    @Override
    public void attachView(final View view) {
        super.attachView(view);
        consumeIfNotNull(getAnalyticsEvent(), this::startTracking);
    }

    private void startTracking(ScreenName screenName) {
        analytics.onScreenOpened(screenName);
    }

    @Override
    public void detachView(final View view) {
        super.detachView(view);
        consumeIfNotNull(getAnalyticsEvent(), this::stopTracking);
    }

    private void stopTracking(final ScreenName screenName) {
        analytics.onScreenClosed(screenName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logger.info("[{}] - destroyed", System.identityHashCode(this));
        helper.dispose();

        unregisterEventBus();
    }

    protected void registerEventBus() {
        // An EventBusException from register is swallowed, so construction goes on and
        // unregisterEventBus() later finds the presenter unregistered.
        try {
            eventBus.register(this);
        } catch (EventBusException e) {
            // nothing to do
        }
    }

    protected void unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * The default is null, and a subclass returns a screen name here to have view attach and
     * detach reported.
     */
    protected ScreenName getAnalyticsEvent() {
        return null;
    }

    protected boolean isInitDeferred() {
        return false;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        onStart();
    }

    /**
     * Runs once, when the first view attaches (the subclasses' hook for onFirstViewAttach).
     */
    protected void onStart() {
    }

    public View getView() {
        return getViewState();
    }
}
