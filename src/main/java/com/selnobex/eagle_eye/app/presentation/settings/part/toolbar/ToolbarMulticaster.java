package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;

import java.util.List;

// Records each command so it can be replayed, then forwards it to every attached view.
public class ToolbarMulticaster extends com.arellomobile.mvp.viewstate.MvpViewState<SettingsToolbarView> implements SettingsToolbarView {

    @Override
    public void setToolbarItems(List<ToolbarConfig> items) {
        // The event is passed to a.a before the view check, so it is handed over even when no view
        // is attached.
        ChangeRightItemsEvent changeRightItemsEvent = new ChangeRightItemsEvent(items);
        mViewCommands.beforeApply(changeRightItemsEvent);
        if (mViews != null && !mViews.isEmpty()) {
            // Views get the call in the iteration order of b.
            for (SettingsToolbarView settingsToolbarView : mViews) {
                settingsToolbarView.setToolbarItems(items);
            }
            // a.b runs only after at least one view got the call; when b is null or empty it is
            // skipped.
            mViewCommands.afterApply(changeRightItemsEvent);
        }
    }

    @Override
    public void setTitle(String title) {
        SetTitleEvent setTitleEvent = new SetTitleEvent(title);
        mViewCommands.beforeApply(setTitleEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : mViews) {
                settingsToolbarView.setTitle(title);
            }
            mViewCommands.afterApply(setTitleEvent);
        }
    }

    @Override
    public void setBackgroundRes(int background) {
        SetBackgroundEvent setBackgroundEvent = new SetBackgroundEvent(background);
        mViewCommands.beforeApply(setBackgroundEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : mViews) {
                settingsToolbarView.setBackgroundRes(background);
            }
            mViewCommands.afterApply(setBackgroundEvent);
        }
    }

    @Override
    public void setLeftToggleState(ToolbarButton state) {
        SetLeftToggleStateEvent setLeftToggleStateEvent = new SetLeftToggleStateEvent(state);
        mViewCommands.beforeApply(setLeftToggleStateEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : mViews) {
                settingsToolbarView.setLeftToggleState(state);
            }
            mViewCommands.afterApply(setLeftToggleStateEvent);
        }
    }

    @Override
    public void setWarningState(WarningType type) {
        UpdateMainMenuIconEvent updateMainMenuIconEvent = new UpdateMainMenuIconEvent(type);
        mViewCommands.beforeApply(updateMainMenuIconEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : mViews) {
                settingsToolbarView.setWarningState(type);
            }
            mViewCommands.afterApply(updateMainMenuIconEvent);
        }
    }

    /**
     * Each event keeps the call's argument so the same call can be replayed on a view later, and
     * the name string matches the interface method it replays.
     */
    public class ChangeRightItemsEvent extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsToolbarView> {

        /**
         * The list is stored as given, not copied, so later changes by the caller also show on
         * replay.
         */
        public final List<ToolbarConfig> items;

        ChangeRightItemsEvent(List<ToolbarConfig> items) {
            super("changeRightItems", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SettingsToolbarView viewObject) {
            viewObject.setToolbarItems(items);
        }
    }

    public class SetTitleEvent extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsToolbarView> {

        public final String title;

        SetTitleEvent(String title) {
            super("setTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SettingsToolbarView viewObject) {
            viewObject.setTitle(title);
        }
    }

    public class SetBackgroundEvent extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsToolbarView> {

        public final int background;

        SetBackgroundEvent(int background) {
            super("setBackground", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.background = background;
        }

        @Override
        public void apply(SettingsToolbarView viewObject) {
            viewObject.setBackgroundRes(background);
        }
    }

    public class SetLeftToggleStateEvent extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsToolbarView> {

        public final ToolbarButton state;

        SetLeftToggleStateEvent(ToolbarButton state) {
            super("setLeftToggleState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SettingsToolbarView viewObject) {
            viewObject.setLeftToggleState(state);
        }
    }

    public class UpdateMainMenuIconEvent extends com.arellomobile.mvp.viewstate.ViewCommand<SettingsToolbarView> {

        public final WarningType type;

        UpdateMainMenuIconEvent(WarningType type) {
            super("updateMainMenuIcon", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SettingsToolbarView viewObject) {
            viewObject.setWarningState(type);
        }
    }
}
