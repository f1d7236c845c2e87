/*
 * Dagger factory that builds a HummingBirdDeviceStateModel by member injection rather than through
 * constructor arguments. It holds fifteen providers; get hands them to the static provideInstance.
 * provideInstance constructs the model with its no-argument constructor, then pushes one resolved
 * value into it per generated injector call, in a fixed order. The model is therefore complete
 * only once provideInstance returns. create builds a factory from outside providers, and
 * newHummingBirdDeviceStateModel returns a bare instance that nothing has injected.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;

import javax.inject.Provider;

public final class HummingBirdDeviceStateModel_Factory
    implements Factory<HummingBirdDeviceStateModel> {
  /**
   * Each field keeps a provider unresolved, so creating the factory triggers no dependency
   * construction.
   */
  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<HummingbirdDeviceManager> hummingbirdDeviceManagerProvider;

  /**
   * USBConnectionModel, WarningIndicatorModel and LocalDeviceStateModel are referenced without
   * imports, so they are types in this same package.
   */
  private final Provider<USBConnectionModel> usbConnectionModelProvider;

  private final Provider<WebDAVFileManager> webDAVFileManagerProvider;

  private final Provider<WarningIndicatorModel> warningIndicatorModelProvider;

  private final Provider<RegistrationInteractor> registrationInteractorProvider;

  private final Provider<OobeInteractor> oobeInteractorProvider;

  private final Provider<AppPreferences> preferencesManagerProvider;

  private final Provider<ThumbnailsCache> thumbnailsCacheProvider;

  private final Provider<LocalDeviceStateModel> localDeviceStateModelProvider;

  private final Provider<ConnectionStateManager> connectionManagerProvider;

  private final Provider<UserInfoCache> userInfoInteractorProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<JobOfferInteractor> jobOfferInteractorProvider;

  /**
   * Stores the providers exactly as passed, with nothing resolved or validated. A null provider
   * surfaces only when provideInstance calls get on it.
   */
  public HummingBirdDeviceStateModel_Factory(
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
   * Every call allocates a new model; the providers alone decide whether the injected dependencies
   * themselves are shared.
   */
  @Override
  public HummingBirdDeviceStateModel get() {
    // Passes the stored providers in field order, matching the parameter list of provideInstance
    // position for position.
    return provideInstance(
        storeManagerProvider,
        rxHelperProvider,
        hummingbirdDeviceManagerProvider,
        usbConnectionModelProvider,
        webDAVFileManagerProvider,
        warningIndicatorModelProvider,
        registrationInteractorProvider,
        oobeInteractorProvider,
        preferencesManagerProvider,
        thumbnailsCacheProvider,
        localDeviceStateModelProvider,
        connectionManagerProvider,
        userInfoInteractorProvider,
        resourceManagerProvider,
        jobOfferInteractorProvider);
  }

  /**
   * Each provider's get runs immediately before its injector call, starting with the store manager
   * and ending with the job offer interactor. A provider that throws leaves a partly injected
   * instance, which is dropped and never returned.
   */
  public static HummingBirdDeviceStateModel provideInstance(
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
    // The model is built empty first and receives every dependency afterwards through the members
    // injector. Code in its constructor therefore cannot use any injected member.
    HummingBirdDeviceStateModel instance = new HummingBirdDeviceStateModel();
    // Each injector call resolves one provider and assigns the value to the matching member of the
    // instance.
    HummingBirdDeviceStateModel_MembersInjector.injectStoreManager(
        instance, storeManagerProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectRxHelper(instance, rxHelperProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectHummingbirdDeviceManager(
        instance, hummingbirdDeviceManagerProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectUsbConnectionModel(
        instance, usbConnectionModelProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectWebDAVFileManager(
        instance, webDAVFileManagerProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectWarningIndicatorModel(
        instance, warningIndicatorModelProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectRegistrationInteractor(
        instance, registrationInteractorProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectOobeInteractor(
        instance, oobeInteractorProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectPreferencesManager(
        instance, preferencesManagerProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectThumbnailsCache(
        instance, thumbnailsCacheProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectLocalDeviceStateModel(
        instance, localDeviceStateModelProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectConnectionManager(
        instance, connectionManagerProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectUserInfoInteractor(
        instance, userInfoInteractorProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectResourceManager(
        instance, resourceManagerProvider.get());
    // This is the last injection; after it, all fifteen members have been set, in the same order
    // as the factory's fields.
    HummingBirdDeviceStateModel_MembersInjector.injectJobOfferInteractor(
        instance, jobOfferInteractorProvider.get());
    // Returned as soon as the last member is set, with no further call on the instance here.
    return instance;
  }

  /**
   * Wraps outside providers in a new factory. No instance is cached, because each factory carries
   * its own set of providers.
   */
  public static HummingBirdDeviceStateModel_Factory create(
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
    return new HummingBirdDeviceStateModel_Factory(
        storeManagerProvider,
        rxHelperProvider,
        hummingbirdDeviceManagerProvider,
        usbConnectionModelProvider,
        webDAVFileManagerProvider,
        warningIndicatorModelProvider,
        registrationInteractorProvider,
        oobeInteractorProvider,
        preferencesManagerProvider,
        thumbnailsCacheProvider,
        localDeviceStateModelProvider,
        connectionManagerProvider,
        userInfoInteractorProvider,
        resourceManagerProvider,
        jobOfferInteractorProvider);
  }

  /**
   * Nothing is injected here, so every injected member stays at its default until some injector
   * sets it.
   */
  public static HummingBirdDeviceStateModel newHummingBirdDeviceStateModel() {
    return new HummingBirdDeviceStateModel();
  }
}
