/*
 * Stands between SharingToolbarPresenter and the attached toolbar views. Every view method follows
 * the same pattern. It builds a command holding the arguments and passes it to a.a. If b is null
 * or empty it returns; otherwise it calls the same method on each SharingToolbarView in b and then
 * passes the command to a.b. Each command's a(view) method repeats the original call with its
 * stored arguments on a given view.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.b.a.b.a.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;

import java.util.List;

public class SharingToolbarViewState extends com.b.a.b.a_2<SharingToolbarView> implements SharingToolbarView {

    @Override
    public void changeRightItems(List<ToolbarConfig> configs) {
        SharingToolbarViewState.ChangeRightItemsCommand cmd = new SharingToolbarViewState.ChangeRightItemsCommand(configs);
        // a.a gets the command before the view check, so it runs even when no view is attached.
        a.a(cmd);
        // The early return means a.b is reached only when at least one view in b received the
        // call.
        if (b == null || b.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : b) {
            viewState.changeRightItems(configs);
        }
        a.b(cmd);
    }

    @Override
    public void setTitle(String title) {
        SharingToolbarViewState.SetTitleCommand cmd = new SharingToolbarViewState.SetTitleCommand(title);
        a.a(cmd);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : b) {
            viewState.setTitle(title);
        }
        a.b(cmd);
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        SharingToolbarViewState.SetBackgroundCommand cmd = new SharingToolbarViewState.SetBackgroundCommand(backgroundRes);
        a.a(cmd);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : b) {
            viewState.setBackgroundRes(backgroundRes);
        }
        a.b(cmd);
    }

    @Override
    public void setLeftToggleState(ToolbarButton toggleState) {
        SharingToolbarViewState.SetLeftToggleStateCommand cmd = new SharingToolbarViewState.SetLeftToggleStateCommand(toggleState);
        a.a(cmd);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : b) {
            viewState.setLeftToggleState(toggleState);
        }
        a.b(cmd);
    }

    /**
     * setWarningState, like setTitle, setBackgroundRes and setLeftToggleState, comes from
     * ToolbarView rather than SharingToolbarView.
     */
    @Override
    public void setWarningState(WarningType warningType) {
        SharingToolbarViewState.UpdateMainMenuIconCommand cmd = new SharingToolbarViewState.UpdateMainMenuIconCommand(warningType);
        a.a(cmd);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (SharingToolbarView viewState : b) {
            viewState.setWarningState(warningType);
        }
        a.b(cmd);
    }

    /**
     * Stores the list reference exactly as passed, without copying, and replays changeRightItems
     * with it.
     */
    public class ChangeRightItemsCommand extends b_2<SharingToolbarView> {
        public final List<ToolbarConfig> items;

        ChangeRightItemsCommand(List<ToolbarConfig> items) {
            // Every command here passes a name string and a_2.class to its superclass.
            super("changeRightItems", a_2.class);
            this.items = items;
        }

        @Override
        public void a(SharingToolbarView viewState) {
            viewState.changeRightItems(this.items);
        }
    }

    public class SetTitleCommand extends b_2<SharingToolbarView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", a_2.class);
            this.title = title;
        }

        @Override
        public void a(SharingToolbarView viewState) {
            viewState.setTitle(this.title);
        }
    }

    public class SetBackgroundCommand extends b_2<SharingToolbarView> {
        public final int backgroundRes;

        SetBackgroundCommand(int backgroundRes) {
            // The name string here is "setBackground", not the method name setBackgroundRes.
            super("setBackground", a_2.class);
            this.backgroundRes = backgroundRes;
        }

        @Override
        public void a(SharingToolbarView viewState) {
            viewState.setBackgroundRes(this.backgroundRes);
        }
    }

    public class SetLeftToggleStateCommand extends b_2<SharingToolbarView> {
        public final ToolbarButton toggleState;

        SetLeftToggleStateCommand(ToolbarButton toggleState) {
            super("setLeftToggleState", a_2.class);
            this.toggleState = toggleState;
        }

        @Override
        public void a(SharingToolbarView viewState) {
            viewState.setLeftToggleState(this.toggleState);
        }
    }

    public class UpdateMainMenuIconCommand extends b_2<SharingToolbarView> {
        public final WarningType type;

        UpdateMainMenuIconCommand(WarningType type) {
            // The name string "updateMainMenuIcon" differs from the method it replays,
            // setWarningState.
            super("updateMainMenuIcon", a_2.class);
            this.type = type;
        }

        @Override
        public void a(SharingToolbarView viewState) {
            viewState.setWarningState(this.type);
        }
    }
}
