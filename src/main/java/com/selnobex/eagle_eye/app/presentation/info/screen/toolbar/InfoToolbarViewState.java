/*
 * Sits between InfoToolbarPresenter and its views. Each of the four view methods wraps its
 * argument in a matching command and passes that command to a.a. When b holds at least one view,
 * it then calls the same method on each of them and passes the command to a.b. Each command stores
 * its argument and can apply it to any view through its own a method.
 */
package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;

public class InfoToolbarViewState extends com.b.a.b.a_2<InfoToolbarMvpView> implements InfoToolbarMvpView {

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);
        // When b is null or empty, only a.a receives the command and no view is called at this
        // point.
        if (b != null && !b.isEmpty()) {
            for (InfoToolbarMvpView view : b) view.setTitle(title);
            a.b(command);
        }
    }

    @Override
    public void setBackgroundRes(int backgroundId) {
        SetBackgroundCommand command = new SetBackgroundCommand(backgroundId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InfoToolbarMvpView view : b) view.setBackgroundRes(backgroundId);
            a.b(command);
        }
    }

    @Override
    public void setLeftToggleState(ToolbarButton state) {
        SetLeftToggleStateCommand command = new SetLeftToggleStateCommand(state);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InfoToolbarMvpView view : b) view.setLeftToggleState(state);
            a.b(command);
        }
    }

    @Override
    public void setWarningState(WarningType warningType) {
        UpdateMainMenuIconCommand command = new UpdateMainMenuIconCommand(warningType);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InfoToolbarMvpView view : b) view.setWarningState(warningType);
            a.b(command);
        }
    }

    /**
     * Carries a warning type and applies it by calling setWarningState. Its name string,
     * "updateMainMenuIcon", differs from the method it calls.
     */
    public class UpdateMainMenuIconCommand extends com.b.a.b.b_2<InfoToolbarMvpView> {
        public final WarningType warningType;

        UpdateMainMenuIconCommand(WarningType warningType) {
            super("updateMainMenuIcon", com.b.a.b.a.a_2.class);
            this.warningType = warningType;
        }

        @Override
        public void a(InfoToolbarMvpView mvpView) {
            mvpView.setWarningState(warningType);
        }
    }

    /**
     * Carries a title and applies it with setTitle.
     */
    public class SetTitleCommand extends com.b.a.b.b_2<InfoToolbarMvpView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", com.b.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(InfoToolbarMvpView mvpView) {
            mvpView.setTitle(title);
        }
    }

    /**
     * Carries a background resource id and applies it with setBackgroundRes.
     */
    public class SetBackgroundCommand extends com.b.a.b.b_2<InfoToolbarMvpView> {
        public final int backgroundId;

        SetBackgroundCommand(int backgroundId) {
            super("setBackground", com.b.a.b.a.a_2.class);
            this.backgroundId = backgroundId;
        }

        @Override
        public void a(InfoToolbarMvpView mvpView) {
            mvpView.setBackgroundRes(backgroundId);
        }
    }

    /**
     * Carries a left toggle state and applies it with setLeftToggleState.
     */
    public class SetLeftToggleStateCommand extends com.b.a.b.b_2<InfoToolbarMvpView> {
        public final ToolbarButton leftToggleState;

        SetLeftToggleStateCommand(ToolbarButton leftToggleState) {
            super("setLeftToggleState", com.b.a.b.a.a_2.class);
            this.leftToggleState = leftToggleState;
        }

        @Override
        public void a(InfoToolbarMvpView mvpView) {
            mvpView.setLeftToggleState(leftToggleState);
        }
    }
}
