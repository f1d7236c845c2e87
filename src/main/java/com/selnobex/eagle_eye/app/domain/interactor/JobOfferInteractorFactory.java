/*
 * Builds JobOfferInteractor objects for dependency injection. provideInstance calls the empty
 * constructor and then sets settings and deviceStore through the members injector, so the
 * interactor is usable only after both assignments. get and createInstance delegate to it and
 * build a new interactor on each call, while newInstance returns one with neither field set.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

/**
 * Creates {@link JobOfferInteractor} instances and injects their fields.
 */
public final class JobOfferInteractorFactory implements dagger.internal.Factory<JobOfferInteractor> {

  private final javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider;
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.data.store.StoreManager> repositoryProvider;

  @Override
  public JobOfferInteractor get() {
    return createInstance();
  }

  public JobOfferInteractorFactory(javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.store.StoreManager> repositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public JobOfferInteractor createInstance() {
    return provideInstance(settingsProvider, repositoryProvider);
  }

  public static JobOfferInteractor provideInstance(javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.store.StoreManager> repositoryProvider) {
    JobOfferInteractor jobOfferInteractor = new JobOfferInteractor();
    // Fields are set after construction because the constructor takes no arguments, and
    // loadSources needs both.
    JobOfferInteractorMembersInjector.injectSettings(jobOfferInteractor, settingsProvider.get());
    JobOfferInteractorMembersInjector.injectRepository(jobOfferInteractor, repositoryProvider.get());
    return jobOfferInteractor;
  }

  public static JobOfferInteractorFactory create(javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.store.StoreManager> repositoryProvider) {
    return new JobOfferInteractorFactory(settingsProvider, repositoryProvider);
  }

  /**
   * Callers must set settings and deviceStore themselves before loading sources.
   */
  public static JobOfferInteractor newInstance() {
    return new JobOfferInteractor();
  }
}
