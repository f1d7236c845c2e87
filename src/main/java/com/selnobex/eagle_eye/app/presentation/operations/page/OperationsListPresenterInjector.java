/*
 * Assigns the list presenter's three package-private fields, one static method per field. They
 * must be set before onStart subscribes to both models and before rebuildItems reads section
 * titles from the resource provider.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class OperationsListPresenterInjector {

  public static void injectOperationsModel(OperationsListPresenter instance, FileOperationsModel object) {
    instance.operationsModel = object;
  }

  public static void injectDeviceStateModel(OperationsListPresenter instance, HummingBirdDeviceStateModel object) {
    instance.deviceStateModel = object;
  }

  public static void injectResourceProvider(OperationsListPresenter instance, ResourceProvider object) {
    instance.resourceProvider = object;
  }
}
