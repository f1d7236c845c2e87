/*
 * Commands that the sort presenter sends to its dialog: which sort types to list and which of them
 * to disable.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;

import java.util.List;

interface SortView extends MvpView {

    void showSortTypes(List<SortMode.Type> sortTypes);

    void disableSortTypes(List<SortMode.Type> disabledTypes);
}
