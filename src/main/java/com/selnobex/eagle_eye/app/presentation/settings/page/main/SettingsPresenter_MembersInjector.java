/*
 * Assigns injected dependencies to a SettingsPresenter through one public static setter per field,
 * writing the package-private fields directly. Each setter stores its argument as given, with no
 * null check, so a null shows up only later when the presenter dereferences that field. The
 * setters are independent and may run in any order, but every field read by the presenter's
 * constructor subscriptions must be set before that constructor body runs.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class SettingsPresenter_MembersInjector {

  /**
   * Fills the deviceStateModel field; connection state, device name, device info, upgrade status
   * and factory reset all go through it.
   */
  public static void injectDeviceState(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }

  /**
   * helpManager is read only when help is opened while connected and without a web connection.
   */
  public static void injectHelpManager(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.cache.HelpManager helpManager) {
    instance.helpManager = helpManager;
  }

  /**
   * preferences is read by initialize and most action handlers, so it must be set before
   * initialize runs.
   */
  public static void injectPreferences(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFileExplorerModel(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel fileExplorerModel) {
    instance.fileExplorerModel = fileExplorerModel;
  }

  /**
   * appCache is used only when a factory reset completes, to reset rating data.
   */
  public static void injectAppCache(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.cache.RateAppManager appCache) {
    instance.appCache = appCache;
  }

  public static void injectFileOperationsModel(
      com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel fileOperationsModel) {
    instance.fileOperationsModel = fileOperationsModel;
  }

  /**
   * firmwareModel is also called inside the file operation fold, once per operation until a
   * firmware one is found.
   */
  public static void injectFirmwareModel(
      com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager firmwareModel) {
    instance.firmwareModel = firmwareModel;
  }

  public static void injectLanguageModel(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.model.state.LanguageModel languageModel) {
    instance.languageModel = languageModel;
  }

  public static void injectKeepScreenOnModel(
      com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel keepScreenOnModel) {
    instance.keepScreenOnModel = keepScreenOnModel;
  }

  /**
   * storageCleaner is used only on reset completion, to reset filters.
   */
  public static void injectStorageCleaner(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.cache.NotificationsManager storageCleaner) {
    instance.storageCleaner = storageCleaner;
  }

  public static void injectFirmwareLabelsInteractor(
      com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor firmwareLabelsInteractor) {
    instance.firmwareLabelsInteractor = firmwareLabelsInteractor;
  }

  public static void injectAppSettings(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.interactor.AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectAppUpdateModel(
      com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager appUpdateModel) {
    instance.appUpdateModel = appUpdateModel;
  }

  /**
   * sessionCache is used only on reset completion, restoring the default sort mode and the list
   * view.
   */
  public static void injectSessionCache(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor sessionCache) {
    instance.sessionCache = sessionCache;
  }

  /**
   * hummingBirdConfig is used only by the long press on send report, to open the logs folder.
   */
  public static void injectHummingBirdConfig(
      com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter instance,
      com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor hummingBirdConfig) {
    instance.hummingBirdConfig = hummingBirdConfig;
  }
}
