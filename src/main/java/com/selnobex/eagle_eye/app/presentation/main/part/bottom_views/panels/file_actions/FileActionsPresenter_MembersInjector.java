/*
 * Assigns each of the presenter's six package-visible dependency fields from a given value, with
 * one static method per field. The methods are independent and can run in any order. However,
 * attach and renderSelection read explorerModel, subscriptions and selectionMapper, so those must
 * be injected before attach. Each assignment overwrites any value already present, such as one set
 * by the presenter's constructor.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions;

import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import org.greenrobot.eventbus.EventBus;

public final class FileActionsPresenter_MembersInjector {

  public static void injectExplorerModel(FileActionsPresenter instance,
      FileExplorerModel explorerModel) {
    instance.explorerModel = explorerModel;
  }

  public static void injectOperationsModel(FileActionsPresenter instance,
      FileOperationsModel operationsModel) {
    instance.operationsModel = operationsModel;
  }

  public static void injectSubscriptions(FileActionsPresenter instance,
      RxHelper subscriptions) {
    instance.subscriptions = subscriptions;
  }

  public static void injectSelectionMapper(FileActionsPresenter instance,
      ExplorerSheetHelper selectionMapper) {
    instance.selectionMapper = selectionMapper;
  }

  public static void injectEventBus(FileActionsPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSelectionModel(FileActionsPresenter instance,
      FileExplorerAppearanceInteractor selectionModel) {
    instance.selectionModel = selectionModel;
  }
}
