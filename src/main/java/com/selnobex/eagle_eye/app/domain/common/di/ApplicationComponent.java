/*
 * Declares the application-wide injection graph, which ComponentHolder.init builds once and keeps
 * in a static field. It is built through AppComponentImpl.builder() with an ApplicationModule
 * wrapping the application and a NetworkModule2. It creates the two child graphs: init calls
 * newUiComponent once with a fresh ProviderModule, and initExplorer calls newExplorerComponent, a
 * graph that ComponentHolder may drop and rebuild. The remaining methods hand out AnalyticsHelper
 * and fill the injectable members of long-lived objects such as receivers, services, stores and
 * the application.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import com.selnobex.eagle_eye.app.data.network.api.ApiConfig;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.usb.PowerConnectionReceiver;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.data.usb.UsbAccessoryService;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.ModelProvidersModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProviderModule;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorker;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.HbGlideModule;

/**
 * The Dagger Component which can offer dependencies with lifetime till Application life.
 *
 * @see com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent
 * @see com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule
 * @see com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
 */
public interface ApplicationComponent {

    /**
     * Creates the UiComponent with the given ProviderModule.
     *
     * @param providerModule ProviderModule
     * @return new UiComponent
     */
    UiComponent newUiComponent(ProviderModule providerModule);

    /**
     * Creates interface to ExplorerComponent where models FileExplorerModel and
     * FileOperationsModel can be used.
     *
     * @param modelProvidersModule ModelProvidersModule
     * @return new ExplorerComponent
     */
    ExplorerComponent newExplorerComponent(ModelProvidersModule modelProvidersModule);

    /**
     * Provision method that lets code holding the component read AnalyticsHelper from the graph.
     * ComponentHolder.getAppComponent() returns null until init has run, so this is reachable only
     * after it.
     */
    AnalyticsHelper getAnalyticsHelper();

    /**
     * Each inject overload fills the members of its declared type. Objects that get their
     * dependencies here must be passed in after ComponentHolder.init, because the holder's
     * component field starts out null.
     */
    void inject(HummingbirdDeviceManager hdm);

    void inject(ApiConfig apiConfig);

    void inject(ApiHolder apiHolder);

    void inject(USBDetachedReceiver usbDetachedReceiver);

    void inject(UsbAccessoryService usbAccessoryService);

    void inject(PowerConnectionReceiver powerConnectionReceiver);

    void inject(ThumbnailManager thumbnailManager);

    void inject(HummingBirdDeviceStateModel hummingBirdDeviceStateModel);

    void inject(USBConnectionModel usbConnectionModel);

    void inject(HummingbirdApplication hummingbirdApplication);

    void inject(MediaScannerWorker mediaScannerWorker);

    void inject(HbGlideModule hummingbirdModule);

}
