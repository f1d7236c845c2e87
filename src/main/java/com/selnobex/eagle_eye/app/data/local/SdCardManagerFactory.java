package com.selnobex.eagle_eye.app.data.local;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import javax.a.a_2;

public final class SdCardManagerFactory implements
        b.a.b_2<SdCardManager>
{
    private final a_2<LocalDeviceStateModel> localDeviceStateProvider;

    private final a_2<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider;

    public SdCardManagerFactory(a_2<LocalDeviceStateModel> localDeviceStateProvider, a_2<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider)
    {  
      this.localDeviceStateProvider = localDeviceStateProvider;
      this.hummingBirdDeviceStateProvider = hummingBirdDeviceStateProvider;
    }

    @Override
    public SdCardManager get()
    {
      return provide();
    }

    public SdCardManager provide() {
      return createInstance(localDeviceStateProvider, hummingBirdDeviceStateProvider);
    }

    public static SdCardManager createInstance(a_2<LocalDeviceStateModel> localDeviceStateProvider, a_2<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider) {
      return new SdCardManager(localDeviceStateProvider.get(), hummingBirdDeviceStateProvider.get());
    }

    public static SdCardManagerFactory create(a_2<LocalDeviceStateModel> localDeviceStateProvider, a_2<HummingBirdDeviceStateModel> hummingBirdDeviceStateProvider) {
      return new SdCardManagerFactory(localDeviceStateProvider, hummingBirdDeviceStateProvider);
    }
}
