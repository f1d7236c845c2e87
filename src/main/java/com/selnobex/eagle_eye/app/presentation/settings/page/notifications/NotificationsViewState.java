package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * Each view call is wrapped in a command and passed to a.a before it is forwarded to the views in
 * b.
 */
public class NotificationsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<NotificationsView>
        implements NotificationsView {

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        // The command goes to a even when b is null or empty. mViewCommands.afterApply(command) runs only after every
        // view in b has received the call.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.showEmpty();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotifications(List<HistoryItem> notifications) {
        ShowNotificationsCommand command = new ShowNotificationsCommand(notifications);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.showNotifications(notifications);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showClearAllDialog(rx.functions.Action0 confirmAction, rx.functions.Action0 cancelAction) {
        ShowClearAllDialogCommand command = new ShowClearAllDialogCommand(confirmAction, cancelAction);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.showClearAllDialog(confirmAction, cancelAction);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.showContent();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyContent() {
        ShowEmptyContentCommand command = new ShowEmptyContentCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.showEmptyContent();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgressWithMask() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.showProgressWithMask();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgressWithMask() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NotificationsView view : mViews) {
                view.hideProgressWithMask();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowEmptyCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        ShowEmptyCommand() {
            super("showEmpty", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showEmpty();
        }
    }


    public class ShowNotificationsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        public final List<HistoryItem> notifications;

        /**
         * The list is kept by reference, so a later a(mvpView) call passes the same instance the
         * presenter sent.
         */
        ShowNotificationsCommand(List<HistoryItem> notifications) {
            super("showNotifications", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.notifications = notifications;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showNotifications(notifications);
        }
    }


    public class ShowClearAllDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        public final rx.functions.Action0 confirmAction;
        public final rx.functions.Action0 cancelAction;

        ShowClearAllDialogCommand(rx.functions.Action0 confirmAction, rx.functions.Action0 cancelAction) {
            // Both actions are kept, so a later a(mvpView) call reaches the view with the same
            // callbacks.
            super("showClearAllDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.confirmAction = confirmAction;
            this.cancelAction = cancelAction;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showClearAllDialog(confirmAction, cancelAction);
        }
    }


    public class ShowContentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        ShowContentCommand() {
            // ShowContentCommand and ShowEmptyContentCommand share this tag under ReplaceStrategy.
            // Renaming one tag stops them being keyed together.
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showContent();
        }
    }


    public class ShowEmptyContentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        ShowEmptyContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showEmptyContent();
        }
    }

    public class ShowProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        ShowProgressCommand() {
            // Show and hide progress share one tag, just as the content pair does, so the two tags
            // must stay equal.
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgressWithMask();
        }
    }

    public class HideProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NotificationsView> {
        HideProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.hideProgressWithMask();
        }
    }
}
