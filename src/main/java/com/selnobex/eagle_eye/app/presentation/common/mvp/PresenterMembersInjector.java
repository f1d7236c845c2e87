/*
 * Static setters, one per dependency, that each write one argument straight into a field of
 * BasePresenter, reaching that field through the shared package. A method's name does not always
 * match the field it sets, so each comment below names the field. None of them checks for null or
 * for repeated calls: a later call overwrites the field and a null argument leaves it null.
 * HintPresenter's hintModel comes from its own injector, and the RxHelper, EventBus and
 * AnalyticsHelper are set by BasePresenterMembersInjector.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

public final class PresenterMembersInjector<View extends ContentView> {
   /**
    * Stores the HummingBirdDeviceStateModel in deviceState.
    */
   public static <View extends ContentView> void injectHummingBirdDeviceState(
      BasePresenter<View> instance, HummingBirdDeviceStateModel deviceState) {
      instance.deviceState = deviceState;
   }

   /**
    * Stores the FileOperationsModel in fileOperations.
    */
   public static <View extends ContentView> void injectFileOperations(
      BasePresenter<View> instance, FileOperationsModel fileOperations) {
      instance.fileOperations = fileOperations;
   }

   /**
    * Stores the UserInfoCache in userInfo.
    */
   public static <View extends ContentView> void injectDeviceAgent(
      BasePresenter<View> instance, UserInfoCache userInfoCache) {
      instance.userInfo = userInfoCache;
   }

   /**
    * Stores the FirmwareUpgradeManager in firmwareUpdate.
    */
   public static <View extends ContentView> void injectFileInteractor(
      BasePresenter<View> instance, FirmwareUpgradeManager firmwareUpgradeManager) {
      instance.firmwareUpdate = firmwareUpgradeManager;
   }

   /**
    * Stores the AppUpdateManager in appUpdate.
    */
   public static <View extends ContentView> void injectAppUpdateManager(
      BasePresenter<View> instance, AppUpdateManager appUpdateManager) {
      instance.appUpdate = appUpdateManager;
   }

   /**
    * Stores the AppPreferences in settings, the field through which HintPresenter reads and writes
    * its hint-shown flags.
    */
   public static <View extends ContentView> void injectAppPreferences(
      BasePresenter<View> instance, AppPreferences appPreferences) {
      instance.settings = appPreferences;
   }

   /**
    * Stores the LanguageModel in languageModel.
    */
   public static <View extends ContentView> void injectLanguage(
      BasePresenter<View> instance, LanguageModel languageModel) {
      instance.languageModel = languageModel;
   }

   /**
    * Stores the KeepScreenOnModel in keepScreenOnModel.
    */
   public static <View extends ContentView> void injectKeepScreenOn(
      BasePresenter<View> instance, KeepScreenOnModel keepScreenOnModel) {
      instance.keepScreenOnModel = keepScreenOnModel;
   }

   /**
    * Stores the KeepScreenOnManager in screenController, a separate field from the
    * keepScreenOnModel set above.
    */
   public static <View extends ContentView> void injectAndroidSystemHelper(
      BasePresenter<View> instance, KeepScreenOnManager keepScreenOnManager) {
      instance.screenController = keepScreenOnManager;
   }

   /**
    * Stores the ResourceProvider in systemHelper.
    */
   public static <View extends ContentView> void injectSystemSettings(
      BasePresenter<View> instance, ResourceProvider resourceProvider) {
      instance.systemHelper = resourceProvider;
   }

   /**
    * Stores the FileExplorerModel in fileExplorerModel.
    */
   public static <View extends ContentView> void injectFileExplorer(
      BasePresenter<View> instance, FileExplorerModel fileExplorerModel) {
      instance.fileExplorerModel = fileExplorerModel;
   }

   /**
    * Sets appearanceInteractor from a FileExplorerAppearanceInteractor.
    */
   public static <View extends ContentView> void injectFileUseCase(
      BasePresenter<View> instance, FileExplorerAppearanceInteractor appearanceInteractor) {
      instance.appearanceInteractor = appearanceInteractor;
   }

   /**
    * Stores the FileBrowsingInteractor in browsingInteractor.
    */
   public static <View extends ContentView> void injectFileBrowsingInteractor(
      BasePresenter<View> instance, FileBrowsingInteractor fileBrowsingInteractor) {
      instance.browsingInteractor = fileBrowsingInteractor;
   }

   /**
    * Stores the ErrorInteractor in errorsModel.
    */
   public static <View extends ContentView> void injectErrorInteractor(
      BasePresenter<View> instance, ErrorInteractor errorInteractor) {
      instance.errorsModel = errorInteractor;
   }

   /**
    * Sets rateAppManager from a RateAppManager.
    */
   public static <View extends ContentView> void injectSettingsStore(
      BasePresenter<View> instance, RateAppManager rateAppManager) {
      instance.rateAppManager = rateAppManager;
   }

   /**
    * Stores the DeviceInfoHelper in connectionHelper.
    */
   public static <View extends ContentView> void injectDeviceInfoHelper(
      BasePresenter<View> instance, DeviceInfoHelper deviceInfoHelper) {
      instance.connectionHelper = deviceInfoHelper;
   }

   /**
    * Stores the ConnectivityChecker in networkMonitor.
    */
   public static <View extends ContentView> void injectConnectivityChecker(
      BasePresenter<View> instance, ConnectivityChecker connectivityChecker) {
      instance.networkMonitor = connectivityChecker;
   }

   /**
    * Stores the FileOperationServiceRunner in jobsProcessor.
    */
   public static <View extends ContentView> void injectOperationService(
      BasePresenter<View> instance, FileOperationServiceRunner operationServiceRunner) {
      instance.jobsProcessor = operationServiceRunner;
   }
}
