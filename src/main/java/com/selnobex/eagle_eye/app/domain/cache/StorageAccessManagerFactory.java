package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;

/**
 * Provider-backed factory. Every get() builds a new manager, with nothing cached.
 */
public final class StorageAccessManagerFactory implements b.a.b_2<StorageAccessManager> {
	private final javax.a.a_2<AppPreferences> preferencesProvider;
	private final javax.a.a_2<SdCardInteractor> pathResolverProvider;
	private final javax.a.a_2<LocalFileManager> localRepositoryProvider;

	public StorageAccessManagerFactory(
			javax.a.a_2<AppPreferences> preferencesProvider,
			javax.a.a_2<SdCardInteractor> pathResolverProvider,
			javax.a.a_2<LocalFileManager> localRepositoryProvider) {
		this.preferencesProvider = preferencesProvider;
		this.pathResolverProvider = pathResolverProvider;
		this.localRepositoryProvider = localRepositoryProvider;
	}

	@Override
	public StorageAccessManager get() {
		return createManager();
	}

	public StorageAccessManager createManager() {
		return newManager(preferencesProvider, pathResolverProvider, localRepositoryProvider);
	}

	/**
	 * Each provider is resolved at the moment a manager is built, in the same order as the
	 * constructor parameters.
	 */
	public static StorageAccessManager newManager(
			javax.a.a_2<AppPreferences> preferencesProvider,
			javax.a.a_2<SdCardInteractor> pathResolverProvider,
			javax.a.a_2<LocalFileManager> localRepositoryProvider) {
		return new StorageAccessManager(preferencesProvider.get(), pathResolverProvider.get(), localRepositoryProvider.get());
	}

	public static StorageAccessManagerFactory create(
			javax.a.a_2<AppPreferences> preferencesProvider,
			javax.a.a_2<SdCardInteractor> pathResolverProvider,
			javax.a.a_2<LocalFileManager> localRepositoryProvider) {
		return new StorageAccessManagerFactory(preferencesProvider, pathResolverProvider, localRepositoryProvider);
	}
}
