/*
 * Calls the presenter makes on the clone screen: show the history list, show the empty state, or
 * open the getting-started info.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;

import java.util.List;

interface CloneView extends MvpView {

    void showHistory(List<HistoryItem> recentHistoryItems);

    void openGettingStarted();

    void showEmpty();
}
