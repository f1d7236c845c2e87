/*
 * Implements Dagger's Factory for ApiHolder and builds a new instance on every get(), with no
 * caching. newInstance takes an ApiConfig and AppPreferences from their providers for the
 * constructor, then sets the RxHelper through ServiceMembersInjector, so the helper field is unset
 * until that step runs. The constructor and create only store the three providers, and nothing is
 * resolved until get() is called.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<ApiHolder> {

    private final Provider<ApiConfig> endpointProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<RxHelper> helperProvider;

    public ServiceFactory(Provider<ApiConfig> endpointProvider, Provider<AppPreferences> preferencesProvider, Provider<RxHelper> helperProvider) {
        this.endpointProvider = endpointProvider;
        this.preferencesProvider = preferencesProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ApiHolder get() {
        return createInstance();
    }

    public ApiHolder createInstance() {
        return newInstance(endpointProvider, preferencesProvider, helperProvider);
    }

    public static ApiHolder newInstance(Provider<ApiConfig> endpointProvider,
                                        Provider<AppPreferences> preferencesProvider,
                                        Provider<RxHelper> helperProvider) {
        ApiHolder instance = new ApiHolder(endpointProvider.get(), preferencesProvider.get());
        // Field injection must follow construction because appHelper is not a constructor
        // argument.
        ServiceMembersInjector.injectHelper(instance, helperProvider.get());
        return instance;
    }

    public static ServiceFactory create(Provider<ApiConfig> endpointProvider, Provider<AppPreferences> preferencesProvider, Provider<RxHelper> helperProvider) {
        return new ServiceFactory(endpointProvider, preferencesProvider, helperProvider);
    }
}
