/*
 * Fills the dependency fields of an already constructed HummingBirdDeviceStateModel by assigning
 * one value from each of fifteen javax.inject Providers. The Providers are captured once, through
 * create or the constructor, and kept in final fields. injectMembers then asks each Provider for a
 * value and hands it to a matching static setter, which writes one field of the target directly.
 * Because the setters assign the fields from this class, those fields must be visible within the
 * package and cannot be private.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.MembersInjector;

import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import javax.inject.Provider;

public final class HummingBirdDeviceStateModel_MembersInjector implements MembersInjector<HummingBirdDeviceStateModel> {
  /**
   * Each Provider field is final and set once in the constructor. The injector holds Providers
   * rather than values, so every injectMembers call fetches results again. Whether those results
   * are new objects or shared ones depends on how each Provider was bound.
   */
  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<HummingbirdDeviceManager> hummingbirdDeviceManagerProvider;

  private final Provider<USBConnectionModel> usbConnectionModelProvider;

  private final Provider<WebDAVFileManager> webDAVFileManagerProvider;

  private final Provider<WarningIndicatorModel> warningIndicatorModelProvider;

  private final Provider<RegistrationInteractor> registrationInteractorProvider;

  private final Provider<OobeInteractor> oobeInteractorProvider;

  /**
   * This Provider supplies AppPreferences, and it fills the target field named preferencesManager.
   */
  private final Provider<AppPreferences> preferencesManagerProvider;

  private final Provider<ThumbnailsCache> thumbnailsCacheProvider;

  private final Provider<LocalDeviceStateModel> localDeviceStateModelProvider;

  private final Provider<ConnectionStateManager> connectionManagerProvider;

  /**
   * This Provider supplies a UserInfoCache, and it fills the target field named
   * userInfoInteractor.
   */
  private final Provider<UserInfoCache> userInfoInteractorProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<JobOfferInteractor> jobOfferInteractorProvider;

  /**
   * Every parameter has a distinct Provider type, so a misordered argument list fails to compile
   * rather than wiring a wrong dependency. No argument is checked for null here; a null Provider
   * only fails later, when injectMembers calls get on it.
   */
  public HummingBirdDeviceStateModel_MembersInjector(Provider<StoreManager> storeManagerProvider,
      Provider<RxHelper> rxHelperProvider,
      Provider<HummingbirdDeviceManager> hummingbirdDeviceManagerProvider,
      Provider<USBConnectionModel> usbConnectionModelProvider,
      Provider<WebDAVFileManager> webDAVFileManagerProvider,
      Provider<WarningIndicatorModel> warningIndicatorModelProvider,
      Provider<RegistrationInteractor> registrationInteractorProvider,
      Provider<OobeInteractor> oobeInteractorProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<ThumbnailsCache> thumbnailsCacheProvider,
      Provider<LocalDeviceStateModel> localDeviceStateModelProvider,
      Provider<ConnectionStateManager> connectionManagerProvider,
      Provider<UserInfoCache> userInfoInteractorProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<JobOfferInteractor> jobOfferInteractorProvider) {
    this.storeManagerProvider = storeManagerProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.hummingbirdDeviceManagerProvider = hummingbirdDeviceManagerProvider;
    this.usbConnectionModelProvider = usbConnectionModelProvider;
    this.webDAVFileManagerProvider = webDAVFileManagerProvider;
    this.warningIndicatorModelProvider = warningIndicatorModelProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.oobeInteractorProvider = oobeInteractorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.thumbnailsCacheProvider = thumbnailsCacheProvider;
    this.localDeviceStateModelProvider = localDeviceStateModelProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.userInfoInteractorProvider = userInfoInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.jobOfferInteractorProvider = jobOfferInteractorProvider;
  }

  /**
   * Returns the injector typed as the Dagger MembersInjector interface and adds nothing over the
   * constructor. Each call builds a separate injector that shares the same Provider objects.
   */
  public static MembersInjector<HummingBirdDeviceStateModel> create(
      Provider<StoreManager> storeManagerProvider,
      Provider<RxHelper> rxHelperProvider,
      Provider<HummingbirdDeviceManager> hummingbirdDeviceManagerProvider,
      Provider<USBConnectionModel> usbConnectionModelProvider,
      Provider<WebDAVFileManager> webDAVFileManagerProvider,
      Provider<WarningIndicatorModel> warningIndicatorModelProvider,
      Provider<RegistrationInteractor> registrationInteractorProvider,
      Provider<OobeInteractor> oobeInteractorProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<ThumbnailsCache> thumbnailsCacheProvider,
      Provider<LocalDeviceStateModel> localDeviceStateModelProvider,
      Provider<ConnectionStateManager> connectionManagerProvider,
      Provider<UserInfoCache> userInfoInteractorProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<JobOfferInteractor> jobOfferInteractorProvider) {
    return new HummingBirdDeviceStateModel_MembersInjector(storeManagerProvider, rxHelperProvider, hummingbirdDeviceManagerProvider, usbConnectionModelProvider, webDAVFileManagerProvider, warningIndicatorModelProvider, registrationInteractorProvider, oobeInteractorProvider, preferencesManagerProvider, thumbnailsCacheProvider, localDeviceStateModelProvider, connectionManagerProvider, userInfoInteractorProvider, resourceManagerProvider, jobOfferInteractorProvider);
  }

  /**
   * Writes all fifteen fields in the fixed order below and calls get once per Provider per call.
   * Injecting the same instance twice therefore overwrites every field with whatever the Providers
   * return the second time. If one Provider's get throws, the sequence stops, leaving the earlier
   * fields set and the later ones untouched. A null instance throws NullPointerException at the
   * first assignment, after storeManagerProvider.get has already run.
   */
  @Override
  public void injectMembers(HummingBirdDeviceStateModel instance) {
    injectStoreManager(instance, storeManagerProvider.get());
    injectRxHelper(instance, rxHelperProvider.get());
    injectHummingbirdDeviceManager(instance, hummingbirdDeviceManagerProvider.get());
    injectUsbConnectionModel(instance, usbConnectionModelProvider.get());
    injectWebDAVFileManager(instance, webDAVFileManagerProvider.get());
    injectWarningIndicatorModel(instance, warningIndicatorModelProvider.get());
    injectRegistrationInteractor(instance, registrationInteractorProvider.get());
    injectOobeInteractor(instance, oobeInteractorProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectThumbnailsCache(instance, thumbnailsCacheProvider.get());
    // If this Provider constructs a new LocalDeviceStateModel, that constructor touches external
    // storage and builds the volume list before this field is assigned.
    injectLocalDeviceStateModel(instance, localDeviceStateModelProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectUserInfoInteractor(instance, userInfoInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectJobOfferInteractor(instance, jobOfferInteractorProvider.get());
  }

  /**
   * Each static setter writes one field straight into the instance with no null check, so passing
   * null clears that dependency. The setters can be called on their own to set a single field
   * without building an injector.
   */
  public static void injectStoreManager(HummingBirdDeviceStateModel instance,
      StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectRxHelper(HummingBirdDeviceStateModel instance, RxHelper rxHelper) {
    instance.rxHelper = rxHelper;
  }

  public static void injectHummingbirdDeviceManager(HummingBirdDeviceStateModel instance,
      HummingbirdDeviceManager hummingbirdDeviceManager) {
    instance.hummingbirdDeviceManager = hummingbirdDeviceManager;
  }

  public static void injectUsbConnectionModel(HummingBirdDeviceStateModel instance,
      USBConnectionModel usbConnectionModel) {
    instance.usbConnectionModel = usbConnectionModel;
  }

  public static void injectWebDAVFileManager(HummingBirdDeviceStateModel instance,
      WebDAVFileManager webDAVFileManager) {
    instance.webDAVFileManager = webDAVFileManager;
  }

  public static void injectWarningIndicatorModel(HummingBirdDeviceStateModel instance,
      WarningIndicatorModel warningIndicatorModel) {
    instance.warningIndicatorModel = warningIndicatorModel;
  }

  public static void injectRegistrationInteractor(HummingBirdDeviceStateModel instance,
      RegistrationInteractor registrationInteractor) {
    instance.registrationInteractor = registrationInteractor;
  }

  public static void injectOobeInteractor(HummingBirdDeviceStateModel instance,
      OobeInteractor oobeInteractor) {
    instance.oobeInteractor = oobeInteractor;
  }

  public static void injectPreferencesManager(HummingBirdDeviceStateModel instance,
      AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectThumbnailsCache(HummingBirdDeviceStateModel instance,
      ThumbnailsCache thumbnailsCache) {
    instance.thumbnailsCache = thumbnailsCache;
  }

  public static void injectLocalDeviceStateModel(HummingBirdDeviceStateModel instance,
      LocalDeviceStateModel localDeviceStateModel) {
    instance.localDeviceStateModel = localDeviceStateModel;
  }

  public static void injectConnectionManager(HummingBirdDeviceStateModel instance,
      ConnectionStateManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectUserInfoInteractor(HummingBirdDeviceStateModel instance,
      UserInfoCache userInfoInteractor) {
    instance.userInfoInteractor = userInfoInteractor;
  }

  public static void injectResourceManager(HummingBirdDeviceStateModel instance,
      ResourceProvider resourceManager) {
    // The ResourceProvider value lands in the field named resourceManager.
    instance.resourceManager = resourceManager;
  }

  public static void injectJobOfferInteractor(HummingBirdDeviceStateModel instance,
      JobOfferInteractor jobOfferInteractor) {
    instance.jobOfferInteractor = jobOfferInteractor;
  }
}
