/*
 * Dagger factory that builds a StorageAccessManager from three providers, asking each provider for
 * its instance at build time, so every get() call constructs a new manager. The static create and
 * newManager let callers build the factory or a manager without holding a factory instance.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;

public final class StorageAccessManagerFactory implements dagger.internal.Factory<StorageAccessManager> {
	private final javax.inject.Provider<AppPreferences> preferencesProvider;
	private final javax.inject.Provider<SdCardInteractor> pathResolverProvider;
	private final javax.inject.Provider<LocalFileManager> localRepositoryProvider;

	public StorageAccessManagerFactory(
			javax.inject.Provider<AppPreferences> preferencesProvider,
			javax.inject.Provider<SdCardInteractor> pathResolverProvider,
			javax.inject.Provider<LocalFileManager> localRepositoryProvider) {
		this.preferencesProvider = preferencesProvider;
		this.pathResolverProvider = pathResolverProvider;
		this.localRepositoryProvider = localRepositoryProvider;
	}

	@Override
	public StorageAccessManager get() {
		return createManager();
	}

	/**
	 * Delegates to the static newManager with the stored providers, so both construction paths
	 * behave the same.
	 */
	public StorageAccessManager createManager() {
		return newManager(preferencesProvider, pathResolverProvider, localRepositoryProvider);
	}

	public static StorageAccessManager newManager(
			javax.inject.Provider<AppPreferences> preferencesProvider,
			javax.inject.Provider<SdCardInteractor> pathResolverProvider,
			javax.inject.Provider<LocalFileManager> localRepositoryProvider) {
		// Resolves the providers in preferences, path resolver, local repository order on each
		// call, matching the constructor's parameter order.
		return new StorageAccessManager(preferencesProvider.get(), pathResolverProvider.get(), localRepositoryProvider.get());
	}

	public static StorageAccessManagerFactory create(
			javax.inject.Provider<AppPreferences> preferencesProvider,
			javax.inject.Provider<SdCardInteractor> pathResolverProvider,
			javax.inject.Provider<LocalFileManager> localRepositoryProvider) {
		return new StorageAccessManagerFactory(preferencesProvider, pathResolverProvider, localRepositoryProvider);
	}
}
