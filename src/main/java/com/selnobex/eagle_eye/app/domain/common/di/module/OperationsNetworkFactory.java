/*
 * Supplies a RoutingFileOperationHandler from nine inputs: a FileOperationsModel, a
 * LocalLocationManager, an ApiHolder, a HummingBirdDeviceStateModel, a FileExplorerModel,
 * AppPreferences, and the changes, state and browsing interactors. Each get() goes through
 * provide() and provideInstance, which pulls one value from each of the nine providers. It then
 * goes through provideNetworkOperations, which passes them all to
 * OperationModule.createSystemOperation and throws NullPointerException on a null result. The
 * factory keeps no instance between calls, so each get() triggers nine provider lookups and one
 * module call.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.operation.RoutingFileOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsNetworkFactory implements Factory<RoutingFileOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    private final Provider<LocalLocationManager> androidSystemProvider;

    private final Provider<ApiHolder> networkProvider;

    private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

    private final Provider<FileExplorerModel> explorerModelProvider;

    private final Provider<AppPreferences> dataProvider;

    /**
     * The fields ending in serviceB, serviceD and serviceA hold the changes, state and browsing
     * interactors respectively. The constructor takes them in that B, D, A order, and
     * createSystemOperation receives them in the same order, so keep the three lists aligned when
     * editing.
     */
    private final Provider<FileChangesInteractor> serviceBProvider;

    private final Provider<FileStateInteractor> serviceDProvider;

    private final Provider<FileBrowsingInteractor> serviceAProvider;

    /**
     * Every provider parameter has a different type, so if a caller reorders two of them the code
     * fails to compile rather than miswiring a dependency.
     */
    public OperationsNetworkFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalLocationManager> androidSystemProvider,
            Provider<ApiHolder> networkProvider,
            Provider<HummingBirdDeviceStateModel> deviceStateProvider,
            Provider<FileExplorerModel> explorerModelProvider, Provider<AppPreferences> dataProvider,
            Provider<FileChangesInteractor> serviceBProvider,
            Provider<FileStateInteractor> serviceDProvider,
            Provider<FileBrowsingInteractor> serviceAProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.androidSystemProvider = androidSystemProvider;
        this.networkProvider = networkProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.explorerModelProvider = explorerModelProvider;
        this.dataProvider = dataProvider;
        this.serviceBProvider = serviceBProvider;
        this.serviceDProvider = serviceDProvider;
        this.serviceAProvider = serviceAProvider;
    }

    @Override
    public RoutingFileOperationHandler get() {
        return provide();
    }

    public RoutingFileOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, androidSystemProvider, networkProvider, deviceStateProvider, explorerModelProvider, dataProvider, serviceBProvider, serviceDProvider, serviceAProvider);
    }

    public static RoutingFileOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalLocationManager> androidSystemProvider,
            Provider<ApiHolder> networkProvider,
            Provider<HummingBirdDeviceStateModel> deviceStateProvider,
            Provider<FileExplorerModel> explorerModelProvider, Provider<AppPreferences> dataProvider,
            Provider<FileChangesInteractor> serviceBProvider,
            Provider<FileStateInteractor> serviceDProvider,
            Provider<FileBrowsingInteractor> serviceAProvider) {
        // Each provider is resolved once per call, left to right in the listed order. If any
        // lookup throws, the later providers are not called, the module is never reached and no
        // handler is produced.
        return provideNetworkOperations(module, fileOperationsModelProvider.get(), androidSystemProvider.get(), networkProvider.get(), deviceStateProvider.get(), explorerModelProvider.get(), dataProvider.get(), serviceBProvider.get(), serviceDProvider.get(), serviceAProvider.get());
    }

    public static OperationsNetworkFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalLocationManager> androidSystemProvider,
            Provider<ApiHolder> networkProvider,
            Provider<HummingBirdDeviceStateModel> deviceStateProvider,
            Provider<FileExplorerModel> explorerModelProvider, Provider<AppPreferences> dataProvider,
            Provider<FileChangesInteractor> serviceBProvider,
            Provider<FileStateInteractor> serviceDProvider,
            Provider<FileBrowsingInteractor> serviceAProvider) {
        return new OperationsNetworkFactory(module, fileOperationsModelProvider, androidSystemProvider, networkProvider, deviceStateProvider, explorerModelProvider, dataProvider, serviceBProvider, serviceDProvider, serviceAProvider);
    }

    /**
     * This method takes values that are already resolved, so it can build a handler without any
     * providers. Its parameter order is the one createSystemOperation expects.
     */
    public static RoutingFileOperationHandler provideNetworkOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, LocalLocationManager localLocationManager,
            ApiHolder apiHolder, HummingBirdDeviceStateModel deviceState,
            FileExplorerModel explorerModel, AppPreferences preferences,
            FileChangesInteractor changesInteractor, FileStateInteractor stateInteractor,
            FileBrowsingInteractor browsingInteractor) {
        // Because nulls are rejected here, a RoutingFileOperationHandler obtained through this
        // factory is never null.
        return Preconditions.checkNotNull(module.createSystemOperation(fileOperationsModel, localLocationManager, apiHolder, deviceState, explorerModel, preferences, changesInteractor, stateInteractor, browsingInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
