/*
 * Static setters that write four dependencies straight into fields of RotateOperationProcessor.
 * This compiles only while those fields are not private. Each setter assigns one field and keeps
 * no state of its own.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

public final class StoreInjector {
  public static void setDeviceState(RotateOperationProcessor instance,
      HummingBirdDeviceStateModel deviceState) {
    instance.deviceState = deviceState;
  }

  public static void setTransferState(RotateOperationProcessor instance,
      CacheManager transferState) {
    // Field names differ from the parameter types: a CacheManager goes into fileRepository2 here,
    // and setSettings stores AppSettings in orientationReader.
    instance.fileRepository2 = transferState;
  }

  public static void setViewState(RotateOperationProcessor instance, VirtualFileDao viewState) {
    instance.virtualFileStore = viewState;
  }

  public static void setSettings(RotateOperationProcessor instance, AppSettings settings) {
    instance.orientationReader = settings;
  }
}
