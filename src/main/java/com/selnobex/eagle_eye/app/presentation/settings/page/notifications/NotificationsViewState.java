/*
 * Turns each NotificationsView call into a command object that records the call's arguments. Every
 * method first creates the command and passes it to this.a.a. It then calls the same method on
 * each view in this.b, and only when that set is non-empty passes the command to this.a.b. Each
 * command can repeat its call on a given view through a(mvpView). Each command's super constructor
 * gets a name and a strategy class. The four loading commands use ReplaceStrategy with shared
 * tags, and NotificationsViewStateFactory creates this class.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

public class NotificationsViewState extends com.b.a.b.a_2<NotificationsView>
        implements NotificationsView {

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        this.a.a(command);
        // When this.b is null or empty, no view is called and this.a.b is skipped, although
        // this.a.a has already received the command.
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.showEmpty();
            }
            this.a.b(command);
        }
    }

    @Override
    public void showNotifications(List<HistoryItem> notifications) {
        // The command stores the list reference it was given, not a copy, so running the command
        // again shows that list object as it is at that time.
        ShowNotificationsCommand command = new ShowNotificationsCommand(notifications);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.showNotifications(notifications);
            }
            this.a.b(command);
        }
    }

    @Override
    public void showClearAllDialog(rx.functions.Action0 confirmAction, rx.functions.Action0 cancelAction) {
        // The command keeps both callbacks, so running it again on a view hands that view the same
        // confirm and cancel actions.
        ShowClearAllDialogCommand command = new ShowClearAllDialogCommand(confirmAction, cancelAction);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.showClearAllDialog(confirmAction, cancelAction);
            }
            this.a.b(command);
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.showContent();
            }
            this.a.b(command);
        }
    }

    @Override
    public void showEmptyContent() {
        ShowEmptyContentCommand command = new ShowEmptyContentCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.showEmptyContent();
            }
            this.a.b(command);
        }
    }

    @Override
    public void showProgressWithMask() {
        ShowProgressCommand command = new ShowProgressCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.showProgressWithMask();
            }
            this.a.b(command);
        }
    }

    @Override
    public void hideProgressWithMask() {
        HideProgressCommand command = new HideProgressCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (NotificationsView view : this.b) {
                view.hideProgressWithMask();
            }
            this.a.b(command);
        }
    }

    /**
     * The showEmpty and showNotifications commands pass com.b.a.b.a.a_2.class, while the dialog
     * command passes com.b.a.b.a.c_2.class.
     */
    public class ShowEmptyCommand extends com.b.a.b.b_2<NotificationsView> {
        ShowEmptyCommand() {
            super("showEmpty", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.showEmpty();
        }
    }


    public class ShowNotificationsCommand extends com.b.a.b.b_2<NotificationsView> {
        public final List<HistoryItem> notifications;

        ShowNotificationsCommand(List<HistoryItem> notifications) {
            super("showNotifications", com.b.a.b.a.a_2.class);
            this.notifications = notifications;
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.showNotifications(notifications);
        }
    }


    public class ShowClearAllDialogCommand extends com.b.a.b.b_2<NotificationsView> {
        public final rx.functions.Action0 confirmAction;
        public final rx.functions.Action0 cancelAction;

        ShowClearAllDialogCommand(rx.functions.Action0 confirmAction, rx.functions.Action0 cancelAction) {
            super("showClearAllDialog", com.b.a.b.a.c_2.class);
            this.confirmAction = confirmAction;
            this.cancelAction = cancelAction;
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.showClearAllDialog(confirmAction, cancelAction);
        }
    }


    /**
     * Shares its tag and ReplaceStrategy with ShowEmptyContentCommand, so the two commands differ
     * only by class.
     */
    public class ShowContentCommand extends com.b.a.b.b_2<NotificationsView> {
        ShowContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.showContent();
        }
    }


    public class ShowEmptyContentCommand extends com.b.a.b.b_2<NotificationsView> {
        ShowEmptyContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.showEmptyContent();
        }
    }

    /**
     * Shares its tag and strategy with HideProgressCommand, in the same way the two content
     * commands share theirs.
     */
    public class ShowProgressCommand extends com.b.a.b.b_2<NotificationsView> {
        ShowProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.showProgressWithMask();
        }
    }

    public class HideProgressCommand extends com.b.a.b.b_2<NotificationsView> {
        HideProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(NotificationsView mvpView) {
            mvpView.hideProgressWithMask();
        }
    }
}
