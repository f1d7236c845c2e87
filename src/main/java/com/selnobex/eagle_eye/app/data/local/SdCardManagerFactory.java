/*
 * Dagger factory that builds an SdCardManager from providers of the local device state and the
 * device state model.
 */
package com.selnobex.eagle_eye.app.data.local;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import javax.inject.Provider;

public final class SdCardManagerFactory implements
        dagger.internal.Factory<SdCardManager>
{
    private final Provider<LocalDeviceStateModel> localDeviceStateProvider;

    private final Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider;

    public SdCardManagerFactory(Provider<LocalDeviceStateModel> localDeviceStateProvider, Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider)
    {  
      this.localDeviceStateProvider = localDeviceStateProvider;
      this.hummingBirdDeviceStateProvider = hummingBirdDeviceStateProvider;
    }

    /**
     * Each call resolves both providers and creates a new SdCardManager.
     */
    @Override
    public SdCardManager get()
    {
      return provide();
    }

    public SdCardManager provide() {
      return createInstance(localDeviceStateProvider, hummingBirdDeviceStateProvider);
    }

    /**
     * Must live in the same package, since the SdCardManager constructor is package-private.
     */
    public static SdCardManager createInstance(Provider<LocalDeviceStateModel> localDeviceStateProvider, Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider) {
      return new SdCardManager(localDeviceStateProvider.get(), hummingBirdDeviceStateProvider.get());
    }

    public static SdCardManagerFactory create(Provider<LocalDeviceStateModel> localDeviceStateProvider, Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider) {
      return new SdCardManagerFactory(localDeviceStateProvider, hummingBirdDeviceStateProvider);
    }
}
