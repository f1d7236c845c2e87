/*
 * Drives the language screen. On start it shows the saved language. It keeps the index picked in
 * the list until a toolbar item is selected, then saves it through LanguageModel and closes the
 * view unless a new language was stored. On every attach it posts the toolbar setup (cross toggle,
 * title, one select item) on the event bus and replays a pending pick to the view. Screen open and
 * close, item picks and both toolbar buttons are reported to AnalyticsHelper.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class LanguagePresenter extends BasePresenter2<LanguageView> {

    @Inject AnalyticsHelper analytics;
    @Inject ResourceProvider localeHelper;
    @Inject LanguageModel model;

    // -1 while no language has been picked in the list
    private int selectedIndex = -1;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent()
                .inject(this);
    }

    @Override
    protected void onStart() {
        final int index = model.getValue().ordinal();
        // The model value's ordinal is used as an index into LanguageItem.values(), so it has to
        // be in range.
        final LanguageItem selectedLanguage = LanguageItem.values()[index];
        getView().showLanguage(selectedLanguage);
        analytics.onScreenOpened(ScreenName.LANGUAGES);
    }

    @Override
    public void attachView(LanguageView view) {
        super.attachView(view);
        // Replays a pick that is not saved yet, so the list marks it instead of the saved
        // language.
        if (selectedIndex != -1) {
            getView().showLanguage(LanguageItem.values()[selectedIndex]);
        }
        applyToolbar(buildToolbarAppearance());
    }

    @Override
    public void detachView(LanguageView view) {
        super.detachView(view);
        analytics.onScreenClosed(ScreenName.LANGUAGES);
    }

    void setSelectedIndex(int index) {
        this.selectedIndex = index;
        analytics.trackClick(UiElement.LANGUAGE_ITEM);
    }

    /**
     * Any ToolbarItemSelectedEvent is handled, whichever item was pressed.
     */
    @Subscribe
    public void onToolbarItemSelected(ToolbarItemSelectedEvent event) {
        // No pick (-1) closes at once. A pick that saveLanguage reports as changed leaves the
        // screen open. A pick it reports as unchanged closes.
        boolean keepCurrentLanguage = selectedIndex == -1;
        if (!keepCurrentLanguage) {
            LanguageItem selectedLanguage = LanguageItem.values()[selectedIndex];
            boolean languageChanged = model.saveLanguage(selectedLanguage);
            keepCurrentLanguage = !languageChanged;
        }
        if (keepCurrentLanguage) {
            getView().close();
        }
        analytics.trackClick(UiElement.LANGUAGE_DONE);
    }

    @Subscribe
    public void onCrossClick(ToolbarLeftToggleEvent event) {
        // Only tracked here; this handler does not close the screen.
        analytics.trackClick(UiElement.LANGUAGE_CANCEL);
    }

    private void applyToolbar(ToolbarAppearance toolbarAppearance) {
        eventBus.post(toolbarAppearance);
    }

    private ToolbarAppearance buildToolbarAppearance() {
        final ToolbarConfig selectConfig = new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, true);
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.CROSS)
                .title(localeHelper.getString(R.string.language_title))
                .rightItems(Collections.singletonList(selectConfig))
                .build();
    }

}
