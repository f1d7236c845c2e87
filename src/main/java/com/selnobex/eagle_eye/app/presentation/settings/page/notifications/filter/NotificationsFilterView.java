/*
 * Screen contract the filter presenter drives. It renders all types and statuses with their
 * preselected subsets, navigates back after saving, and toggles one select-all control for types
 * and another for statuses.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;

import java.util.List;

public interface NotificationsFilterView extends MvpView {

    void showFilterList(List<HistoryItem.Type> types, List<HistoryItem.Type> preselectedTypes,
                        List<HistoryItem.Status> statuses, List<HistoryItem.Status> preselectedStatuses);

    void performBack();

    void showSelectAllTypes();

    void hideSelectAllTypes();

    void showSelectAllStatuses();

    void hideSelectAllStatuses();
}
