package com.selnobex.eagle_eye.app.domain.common.di;

import com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent;
import com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ModelProvidersModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProviderModule;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;

/**
 * Holder of Dagger components.
 * Might be considered as old-fashion singleton.
 * Used to initialize Dagger components in right order, with right params and keep instances.
 * Components obtained from this class can be used elsewhere among the app.
 *
 * @see ApplicationComponent ExplorerComponent UiComponent
 */
public final class ComponentHolder {

    /**
     * All four fields stay null until their init method runs. The getters below return them as
     * they are, so callers see null before init, initExplorer or initShared.
     */
    private static UiComponent uiComponent;

    private static ExplorerComponent explorerComponent;

    private static WelcomeComponent sharedComponent;

    private static ApplicationComponent appComponent;

    private ComponentHolder() {
    }

    public static ApplicationComponent getAppComponent() {
        return appComponent;
    }

    public static UiComponent getUiComponent() {
        return uiComponent;
    }

    public static ExplorerComponent getExplorerComponent() {
        return explorerComponent;
    }

    public static WelcomeComponent getSharedComponent() {
        return sharedComponent;
    }

    /**
     * Initializes ApplicationComponent and UiComponent with all necessary parameters.
     *
     * @param hummingbirdApplication Application object
     */
    public static void init(HummingbirdApplication hummingbirdApplication) {
        // Takes the class lock so concurrent calls build each component only once. A repeated call
        // keeps the existing instances and does not use the new application argument.
        synchronized (ComponentHolder.class) {
            if (appComponent == null) {
                appComponent = AppComponentImpl.builder()
                                                     .applicationModule(
                                                         new ApplicationModule(
                                                             hummingbirdApplication))
                                                     .networkModule(new NetworkModule2())
                                                     .build();
            }

            // Must come after the app component is built, because the UiComponent is created from
            // appComponent.
            if (uiComponent == null) {
                uiComponent = appComponent.newUiComponent(new ProviderModule());
            }
        }
    }

    /**
     * Initializes Dagger component ExplorerComponent.
     *
     * @see ExplorerComponent
     */
    public static void initExplorer() {
        // Requires init to have run first, since appComponent is dereferenced here. Each call
        // after releaseExplorer builds a fresh component with a new ModelProvidersModule.
        if (explorerComponent == null) {
            explorerComponent = appComponent.newExplorerComponent(new ModelProvidersModule());
        }
    }

    /**
     * Releases FileExplorerModel and FileOperationsModel, disposes AlertsDelegate and
     * CacheManager, and drops the ExplorerComponent.
     */
    public static void releaseExplorer() {
        // The component's accessors are used before the field is cleared, so the null assignment
        // has to stay last. A second call does nothing.
        if (explorerComponent != null) {
            explorerComponent.fileExplorerModel().release();
            explorerComponent.fileOperationsModel().release();
            explorerComponent.alertsDelegate().dispose();
            explorerComponent.cacheManager().dispose();

            explorerComponent = null;
        }
    }

    /**
     * Initializes Dagger component WelcomeComponent
     *
     * @see WelcomeComponent
     */
    public static void initShared() {
        // Requires init first, because the WelcomeComponent comes from uiComponent.
        if (sharedComponent == null) {
            sharedComponent = uiComponent.welcomeComponent();
        }
    }

    /**
     * Kills Dagger component WelcomeComponent.
     *
     * @see WelcomeComponent
     */
    public static void releaseShared() {
        // Only drops the reference; nothing is released or disposed. The next initShared asks
        // uiComponent for a new WelcomeComponent.
        if (sharedComponent != null) {
            sharedComponent = null;
        }
    }

}
