/*
 * Static setters that each write one collaborator straight into a matching LeftMenuPresenter
 * field. The collaborators are preferences, state models, resources, media scanning and store
 * access, and file browsing. The methods are independent of one another and may run in any order.
 * None of them checks for null or for an existing value, so a repeated call simply overwrites the
 * field. Because they assign fields directly, the presenter's fields cannot be private and must be
 * reachable from this package.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;

/**
 * The class holds no state of its own and only groups the static setters. Nothing here creates the
 * presenter; each method expects an existing instance as target.
 */
public final class LeftMenuFragmentInjector {
   public static void injectSettings(LeftMenuPresenter target, AppPreferences settings) {
      target.settings = settings;
   }

   public static void injectExplorerModel(LeftMenuPresenter target, FileExplorerModel explorerModel) {
      target.explorerModel = explorerModel;
   }

   public static void injectHummingBirdDeviceState(LeftMenuPresenter target, HummingBirdDeviceStateModel state) {
      target.hummingBirdDeviceState = state;
   }

   public static void injectOperationsModel(LeftMenuPresenter target, FileOperationsModel model) {
      target.operationsModel = model;
   }

   public static void injectWarningIndicatorModel(LeftMenuPresenter target, WarningIndicatorModel model) {
      target.warningIndicatorModel = model;
   }

   public static void injectResourceProvider(LeftMenuPresenter target, ResourceProvider resourceProvider) {
      target.resourceProvider = resourceProvider;
   }

   public static void injectHintModel(LeftMenuPresenter target, HintModel hintModel) {
      target.hintModel = hintModel;
   }

   /**
    * The scanner and the media store manager go into separate fields, and setting one leaves the
    * other untouched.
    */
   public static void injectMediaScanner(LeftMenuPresenter target, MediaScannerInteractor scanner) {
      target.mediaScanner = scanner;
   }

   public static void injectMediaStoreManager(LeftMenuPresenter target, MediaStoreManager manager) {
      target.mediaStoreManager = manager;
   }

   public static void injectFileBrowsingInteractor(LeftMenuPresenter target, FileBrowsingInteractor interactor) {
      target.fileBrowsingInteractor = interactor;
   }
}
