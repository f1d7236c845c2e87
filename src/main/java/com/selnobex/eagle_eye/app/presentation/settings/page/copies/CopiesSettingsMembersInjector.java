/*
 * Static helpers that write each dependency straight into a package-visible field of
 * CopiesSettingsPresenter, one dependency per method. They don't depend on each other and can run
 * in any order. Each one only overwrites its field, so a later call replaces an earlier value.
 * Until the matching method has run, the presenter's field keeps whatever it held before.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import dagger.MembersInjector;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class CopiesSettingsMembersInjector {
  /**
   * The parameter is named systemResources, but the value goes into the presenter's resourceHelper
   * field, which buildToolbar reads for the title.
   */
  public static void injectSystemResources(CopiesSettingsPresenter instance, ResourceProvider systemResources) {
    instance.resourceHelper = systemResources;
  }

  public static void injectCopiesPreferences(CopiesSettingsPresenter instance,
      AppPreferences copiesPreferences) {
    instance.copiesPreferences = copiesPreferences;
  }

  public static void injectDeviceState(CopiesSettingsPresenter instance,
      HummingBirdDeviceStateModel deviceState) {
    instance.deviceState = deviceState;
  }

  public static void injectCopiesSyncManager(CopiesSettingsPresenter instance,
      StoreManager copiesSyncManager) {
    instance.copiesSyncManager = copiesSyncManager;
  }

  public static void injectFileOperations(CopiesSettingsPresenter instance,
      FileOperationsModel fileOperations) {
    instance.fileOperations = fileOperations;
  }
}
