/*
 * Turns toolbar actions into event-bus posts, and turns ToolbarAppearance events from the bus into
 * view-state commands for the settings toolbar. Every view attach unlocks the drawer. The first
 * attach also subscribes to the warning indicator: warning types go to the view and errors are
 * only logged. The left toggle's state decides whether the drawer is unlocked and opened or
 * locked. eventBus and getHelper are inherited from BasePresenter2, and warningIndicator must be
 * injected before the first view attaches.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.LockMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.OpenMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ToggleMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.UnlockMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarFirmwareSettingsEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarNotificationsClearEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarNotificationsFilterEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarNotificationsSortEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarOverflowEvent;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsToolbarPresenter extends BasePresenter2 {

    private final Logger logger4 = LoggerFactory.getLogger("SettingsToolbarPresenter");

    /**
     * Package-private so SettingsToolbarMemberInjector can set it; it is first read when the first
     * view attaches.
     */
    WarningIndicatorModel warningIndicator;

    @Override
    public void attachView(MvpView view) {
        // Every attach goes through onViewAttached, so each one posts UnlockMenuEvent, not just
        // the first.
        onViewAttached((SettingsToolbarView) view);
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        subscribeWarnings();
    }

    public void onViewAttached(SettingsToolbarView view) {
        // The base attach runs before the unlock event is posted.
        super.attachView(view);
        eventBus.post(new UnlockMenuEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void onToggleClicked(ToolbarButton toggleState) {
        switch (toggleState) {
            // MENU toggles the drawer; any other state, such as BACK or CROSS, is posted as a
            // left-toggle press.
            case MENU:
                eventBus.post(new ToggleMenuEvent());
                break;
            default:
                eventBus.post(new ToolbarLeftToggleEvent());
                break;
        }
    }

    void onToggleStateChanged(ToolbarButton toggleState) {
        // The MENU toggle unlocks the drawer, any other toggle locks it
        if (toggleState == ToolbarButton.MENU) {
            eventBus.post(new UnlockMenuEvent());
            // Along with the unlock, an OpenMenuEvent carrying true is posted; the lock branch
            // also passes true.
            eventBus.post(new OpenMenuEvent(true));
        } else {
            eventBus.post(new LockMenuEvent(true));
        }
    }

    void onOverflowClicked() {
        eventBus.post(new ToolbarOverflowEvent());
    }

    void onItemSelected() {
        eventBus.post(new ToolbarItemSelectedEvent());
    }

    void onNotificationsFilterClicked() {
        logger4.debug("handleNotificationsFilterClicked");
        eventBus.post(new ToolbarNotificationsFilterEvent());
    }

    void onNotificationsClearClicked() {
        eventBus.post(new ToolbarNotificationsClearEvent());
    }

    void onNotificationsSortClicked() {
        eventBus.post(new ToolbarNotificationsSortEvent());
    }

    void onFirmwareSettingsClicked() {
        eventBus.post(new ToolbarFirmwareSettingsEvent());
    }

    /**
     * The event bus calls this for each posted ToolbarAppearance, as long as this presenter is
     * registered with the bus.
     */
    @Subscribe
    public void onToolbarAppearance(ToolbarAppearance appearance) {
        String title = appearance.getTitle();
        // A null title, a background id of -1 and a null toggle each leave that part unchanged.
        // For example, an appearance that sets only a title changes the title and also resets the
        // items.
        if (title != null) {
            ((SettingsToolbarView) getViewState()).setTitle(title);
        }

        int backgroundId = appearance.getBackgroundId();
        if (backgroundId != -1) {
            ((SettingsToolbarView) getViewState()).setBackgroundRes(backgroundId);
        }

        ToolbarButton toggleState = appearance.getToggleState();
        if (toggleState != null) {
            ((SettingsToolbarView) getViewState()).setLeftToggleState(toggleState);
        }

        // Items are always sent, and a null list becomes an empty one, which makes the holder hide
        // every menu item.
        List<ToolbarConfig> rightItems = appearance.getRightItems();
        ((SettingsToolbarView) getViewState()).setToolbarItems(rightItems == null ? new ArrayList<>() : rightItems);
    }

    private void subscribeWarnings() {
        SettingsToolbarPresenter presenter = this;
        // The helper takes the warning stream with both handlers: each warning type goes to
        // showWarning, and errors go to onWarningError, which only logs them.
        getHelper().subscribe(warningIndicator.subscribeToWarnings(),
                warningType -> presenter.showWarning(warningType),
                error -> presenter.onWarningError(error));
    }

    private void showWarning(WarningType type) {
        ((SettingsToolbarView) getViewState()).setWarningState(type);
    }

    private void onWarningError(Throwable error) {
        logger4.error("Error occurred while listening warnings: ", error);
    }

}
