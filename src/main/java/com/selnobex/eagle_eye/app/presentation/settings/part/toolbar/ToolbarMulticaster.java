/*
 * Implements SettingsToolbarView by turning each of its five calls into an event object that holds
 * the argument. The event is handed to a.a; then, if b holds any views, the same method is called
 * on each view and the event is handed to a.b. Each nested event's a(view) applies its stored
 * argument to one view, so a kept event can repeat the call on a view that was absent at the time.
 * Every event passes a fixed name and the class a_2 to its superclass constructor.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;

import java.util.List;

// Records each command so it can be replayed, then forwards it to every attached view.
public class ToolbarMulticaster extends com.b.a.b.a_2<SettingsToolbarView> implements SettingsToolbarView {

    @Override
    public void setToolbarItems(List<ToolbarConfig> items) {
        ChangeRightItemsEvent changeRightItemsEvent = new ChangeRightItemsEvent(items);
        // a.a receives the event even with no view in b. a.b is reached only after the call has
        // gone to every view in b; when b is null or empty, only a.a sees the event.
        a.a(changeRightItemsEvent);
        if (b != null && !b.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : b) {
                settingsToolbarView.setToolbarItems(items);
            }
            a.b(changeRightItemsEvent);
        }
    }

    @Override
    public void setTitle(String title) {
        SetTitleEvent setTitleEvent = new SetTitleEvent(title);
        // Same order as setToolbarItems: a.a always gets the event, and a.b gets it only after
        // delivery to every view in b.
        a.a(setTitleEvent);
        if (b != null && !b.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : b) {
                settingsToolbarView.setTitle(title);
            }
            a.b(setTitleEvent);
        }
    }

    @Override
    public void setBackgroundRes(int background) {
        SetBackgroundEvent setBackgroundEvent = new SetBackgroundEvent(background);
        // The background is passed on as an int without checks. A view missing from b at this
        // point gets it only through SetBackgroundEvent.
        a.a(setBackgroundEvent);
        if (b != null && !b.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : b) {
                settingsToolbarView.setBackgroundRes(background);
            }
            a.b(setBackgroundEvent);
        }
    }

    @Override
    public void setLeftToggleState(ToolbarButton state) {
        SetLeftToggleStateEvent setLeftToggleStateEvent = new SetLeftToggleStateEvent(state);
        // Same record-then-deliver sequence; the toggle state goes unchanged to each view.
        a.a(setLeftToggleStateEvent);
        if (b != null && !b.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : b) {
                settingsToolbarView.setLeftToggleState(state);
            }
            a.b(setLeftToggleStateEvent);
        }
    }

    @Override
    public void setWarningState(WarningType type) {
        UpdateMainMenuIconEvent updateMainMenuIconEvent = new UpdateMainMenuIconEvent(type);
        // The call is setWarningState, but its event is named updateMainMenuIcon; both wrap the
        // same WarningType.
        a.a(updateMainMenuIconEvent);
        if (b != null && !b.isEmpty()) {
            for (SettingsToolbarView settingsToolbarView : b) {
                settingsToolbarView.setWarningState(type);
            }
            a.b(updateMainMenuIconEvent);
        }
    }

    /**
     * This is an inner class, so each event holds a reference to its multicaster. It keeps the
     * caller's list reference as given.
     */
    public class ChangeRightItemsEvent extends com.b.a.b.b_2<SettingsToolbarView> {

        public final List<ToolbarConfig> items;

        ChangeRightItemsEvent(List<ToolbarConfig> items) {
            super("changeRightItems", com.b.a.b.a.a_2.class);
            this.items = items;
        }

        @Override
        public void a(SettingsToolbarView viewObject) {
            viewObject.setToolbarItems(items);
        }
    }

    public class SetTitleEvent extends com.b.a.b.b_2<SettingsToolbarView> {

        public final String title;

        SetTitleEvent(String title) {
            super("setTitle", com.b.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(SettingsToolbarView viewObject) {
            // Applies the captured title, which may be null if null was passed in.
            viewObject.setTitle(title);
        }
    }

    public class SetBackgroundEvent extends com.b.a.b.b_2<SettingsToolbarView> {

        public final int background;

        SetBackgroundEvent(int background) {
            super("setBackground", com.b.a.b.a.a_2.class);
            this.background = background;
        }

        @Override
        public void a(SettingsToolbarView viewObject) {
            // Applies the captured background value to one view.
            viewObject.setBackgroundRes(background);
        }
    }

    public class SetLeftToggleStateEvent extends com.b.a.b.b_2<SettingsToolbarView> {

        public final ToolbarButton state;

        SetLeftToggleStateEvent(ToolbarButton state) {
            super("setLeftToggleState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(SettingsToolbarView viewObject) {
            // Applies the captured left toggle state to one view.
            viewObject.setLeftToggleState(state);
        }
    }

    public class UpdateMainMenuIconEvent extends com.b.a.b.b_2<SettingsToolbarView> {

        public final WarningType type;

        UpdateMainMenuIconEvent(WarningType type) {
            super("updateMainMenuIcon", com.b.a.b.a.a_2.class);
            this.type = type;
        }

        @Override
        public void a(SettingsToolbarView viewObject) {
            // Maps this event back to setWarningState on one view.
            viewObject.setWarningState(type);
        }
    }
}
