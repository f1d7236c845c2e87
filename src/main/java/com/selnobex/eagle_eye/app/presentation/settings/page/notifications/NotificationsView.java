package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.registry.i;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;

import java.util.List;

/**
 * View for Notifications.
 */

interface NotificationsView extends i, LoadingView {

    void showEmpty();

    void showNotifications(List<HistoryItem> notifications);

    /**
     * NotificationsFragment wires confirmAction to the positive button and cancelAction to the
     * neutral listener.
     */
    void showClearAllDialog(g.c.a_2 confirmAction, g.c.a_2 cancelAction);

}
