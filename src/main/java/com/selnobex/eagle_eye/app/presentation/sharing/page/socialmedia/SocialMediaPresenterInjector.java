/*
 * Static setters that fill the dependency fields of a SocialMediaPostingPresenter by assigning
 * each argument straight to the matching field, with no null check and no required order. A later
 * call for the same field overwrites the earlier value. The method names do not always match what
 * they set, so go by the parameter type and the target field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.interactor.ReduceImageInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

public final class SocialMediaPresenterInjector {

    public static void injectUseCase(SocialMediaPostingPresenter target, ReduceImageInteractor imageReducer) {
        target.imageReducer = imageReducer;
    }

    public static void injectDataRepository(SocialMediaPostingPresenter target, CacheManager fileRepository) {
        target.fileRepository = fileRepository;
    }

    /**
     * Despite its name, this stores a ConnectivityChecker in the presenter's localStorageChecker
     * field.
     */
    public static void injectSystemManager(SocialMediaPostingPresenter target, ConnectivityChecker localStorageChecker) {
        target.localStorageChecker = localStorageChecker;
    }

    /**
     * Despite its name, this stores an AppEnabledChecker in the presenter's packageChecker field.
     */
    public static void injectDeviceStorage(SocialMediaPostingPresenter target, AppEnabledChecker packageChecker) {
        target.packageChecker = packageChecker;
    }

    /**
     * Stores a ResourceProvider in the deviceFileHelper field, whatever the method name suggests.
     */
    public static void injectAndroidSystem(SocialMediaPostingPresenter target, ResourceProvider deviceFileHelper) {
        target.deviceFileHelper = deviceFileHelper;
    }

    public static void injectHummingBirdState(SocialMediaPostingPresenter target, HummingBirdDeviceStateModel hummingBirdDeviceState) {
        target.hummingBirdDeviceState = hummingBirdDeviceState;
    }

    public static void injectLocalDeviceState(SocialMediaPostingPresenter target, LocalDeviceStateModel localDeviceState) {
        target.localDeviceState = localDeviceState;
    }
}
