/*
 * Static setters that place the explorer model and the interactor in SortPresenter's fields;
 * onFirstViewAttach calls the interactor, so it must be set before then.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;

public final class SortPresenterInjector {

  public static void injectExplorerModel(SortPresenter member, FileExplorerModel explorerModel) {
    member.explorerModel = explorerModel;
  }

  public static void injectSortSettingsInteractor(SortPresenter member, FileBrowsingInteractor sortSettingsInteractor) {
    member.sortSettingsInteractor = sortSettingsInteractor;
  }
}
