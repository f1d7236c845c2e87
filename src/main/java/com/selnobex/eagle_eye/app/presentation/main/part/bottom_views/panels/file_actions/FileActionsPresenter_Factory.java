/*
 * Builds FileActionsPresenter instances for dependency injection from six providers, one for each
 * injected field. get delegates to provide, which passes the stored providers to newInstance.
 * newInstance constructs the presenter, then assigns each field from a fresh provider.get() call
 * through FileActionsPresenter_MembersInjector. create builds a presenter using only its own
 * constructor, without assigning any provider values.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions;

import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FileActionsPresenter_Factory implements Factory<FileActionsPresenter> {
  /**
   * Each provider is queried once per presenter built, so whether presenters share a model depends
   * on the provider's scope.
   */
  private Provider<FileExplorerModel> explorerModelProvider;

  private Provider<FileOperationsModel> operationsModelProvider;

  private Provider<RxHelper> rxHelperProvider;

  private Provider<ExplorerSheetHelper> explorerSheetHelperProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<FileExplorerAppearanceInteractor> selectionModelProvider;

  public FileActionsPresenter_Factory(Provider<FileExplorerModel> explorerModelProvider, Provider<FileOperationsModel> operationsModelProvider, Provider<RxHelper> rxHelperProvider, Provider<ExplorerSheetHelper> explorerSheetHelperProvider, Provider<EventBus> eventBusProvider, Provider<FileExplorerAppearanceInteractor> selectionModelProvider) {
    this.explorerModelProvider = explorerModelProvider;
    this.operationsModelProvider = operationsModelProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.explorerSheetHelperProvider = explorerSheetHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.selectionModelProvider = selectionModelProvider;
  }

  @Override
  public FileActionsPresenter get() {
    return provide();
  }

  public FileActionsPresenter provide() {
    return newInstance(explorerModelProvider, operationsModelProvider, rxHelperProvider, explorerSheetHelperProvider, eventBusProvider, selectionModelProvider);
  }

  public static FileActionsPresenter newInstance(Provider<FileExplorerModel> explorerModelProvider, Provider<FileOperationsModel> operationsModelProvider, Provider<RxHelper> rxHelperProvider, Provider<ExplorerSheetHelper> explorerSheetHelperProvider, Provider<EventBus> eventBusProvider, Provider<FileExplorerAppearanceInteractor> selectionModelProvider) {
    // The constructor already runs component injection; the assignments that follow overwrite
    // those fields, so the presenter ends up using the provider values.
    FileActionsPresenter instance = new FileActionsPresenter();
    FileActionsPresenter_MembersInjector.injectExplorerModel(instance, explorerModelProvider.get());
    FileActionsPresenter_MembersInjector.injectOperationsModel(instance, operationsModelProvider.get());
    FileActionsPresenter_MembersInjector.injectSubscriptions(instance, rxHelperProvider.get());
    FileActionsPresenter_MembersInjector.injectSelectionMapper(instance, explorerSheetHelperProvider.get());
    FileActionsPresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    FileActionsPresenter_MembersInjector.injectSelectionModel(instance, selectionModelProvider.get());
    return instance;
  }

  /**
   * No providers are consulted here; the fields hold only what the constructor's component
   * injection sets.
   */
  public static FileActionsPresenter create() {
    return new FileActionsPresenter();
  }
}
