/*
 * Presenter for the sort dialog. On first attach it lists every sort type and, when
 * sortSettingsInteractor.areAllDirectories() returns true, disables size and type sorting. When a
 * button is pressed it turns the chosen type and order into a SortMode for the listener given at
 * construction.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.Arrays;

public class SortPresenter extends BasePresenter2<SortView> {

    FileExplorerModel explorerModel;
    FileBrowsingInteractor sortSettingsInteractor;

    /**
     * Fixed at construction, so a listener set on the dialog later never reaches this presenter.
     */
    private final rx.functions.Action1<SortMode> selectionListener;

    SortPresenter(rx.functions.Action1<SortMode> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Every enum constant becomes a list item, in declaration order.
        getViewState().showSortTypes(Arrays.asList(SortMode.Type.values()));

        if (sortSettingsInteractor.areAllDirectories()) {
            getViewState().disableSortTypes(Arrays.asList(SortMode.Type.BY_SIZE, SortMode.Type.BY_TYPE));
        }
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    void applySort(SortMode.Type sortType, SortMode.Order sortOrder) {
        CallbackUtils.consumeIfNotNull(selectionListener, listener -> emitSortMode(sortType, sortOrder, listener));
    }

    private static void emitSortMode(SortMode.Type sortType, SortMode.Order sortOrder, rx.functions.Action1 listener) {
        listener.call(new SortMode(sortType, sortOrder));
    }
}
