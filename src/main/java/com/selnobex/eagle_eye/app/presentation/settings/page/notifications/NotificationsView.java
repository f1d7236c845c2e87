package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;

import java.util.List;

/**
 * View for Notifications.
 */

interface NotificationsView extends MvpView, LoadingView {

    void showEmpty();

    void showNotifications(List<HistoryItem> notifications);

    /**
     * NotificationsFragment wires confirmAction to the positive button and cancelAction to the
     * negative listener.
     */
    void showClearAllDialog(rx.functions.Action0 confirmAction, rx.functions.Action0 cancelAction);

}
