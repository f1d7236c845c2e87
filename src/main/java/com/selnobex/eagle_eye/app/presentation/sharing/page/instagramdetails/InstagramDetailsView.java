/*
 * Operations the presenter calls on the details screen: items, selection, errors and their
 * section's visibility, dialogs and back navigation, each also implemented by
 * InstagramDetailsViewState.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.util.List;

interface InstagramDetailsView extends MvpView {

    void showItems(List<ExplorerItem> items);
    void updateItemBackgroundColor(int color);
    void showSelectedItem(ExplorerItem item);

    void showSingleFileWarningDialog();
    void showExitDialog();
    void performBack();

    void hideErrorsSection();
    void showErrorsSection();
    void showErrors(List<String> errors);
}
