/*
 * Static setters for the application's injected fields. They can reach those fields because the
 * fields are package-private and this class is in the same package. Each method writes exactly one
 * field.
 */
package com.selnobex.eagle_eye.app.presentation;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.local.SdCardManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.HBDisconnectInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;

public final class HummingbirdApplication_MembersInjector {

  /**
   * Each method writes one package-visible field of the application directly, with no null check.
   */
  public static void injectLocalStorage(HummingbirdApplication instance, SdCardManager sdCardManager) {
    instance.sdCardManager = sdCardManager;
  }

  /**
   * Match each setter to its field by parameter type, not by name. For example, injectLocalStorage
   * sets sdCardManager, injectSessionInteractor sets mediaScannerInteractor,
   * injectPresenterDelegate sets notificationsDelegate and injectWorkScheduler sets
   * hbDisconnectInteractor.
   */
  public static void injectLanguageModel(HummingbirdApplication instance, LanguageModel languageModel) {
    instance.languageModel = languageModel;
  }

  /**
   * This setter takes a MediaStoreManager and stores it in mediaStoreManager.
   */
  public static void injectSystemPreferences(HummingbirdApplication instance,
      MediaStoreManager mediaStoreManager) {
    instance.mediaStoreManager = mediaStoreManager;
  }

  public static void injectSessionInteractor(HummingbirdApplication instance,
      MediaScannerInteractor mediaScannerInteractor) {
    instance.mediaScannerInteractor = mediaScannerInteractor;
  }

  /**
   * onCreate uses rxHelper, foregroundObserver, notificationsDelegate and sdCardManager right
   * after its component injection. Their setters must have run by then, or those calls dereference
   * null.
   */
  public static void injectRxHelper(HummingbirdApplication instance, RxHelper rxHelper) {
    instance.rxHelper = rxHelper;
  }

  public static void injectPresenterDelegate(HummingbirdApplication instance,
      NotificationsDelegate notificationsDelegate) {
    instance.notificationsDelegate = notificationsDelegate;
  }

  /**
   * The ForegroundObserver set here is the one onCreate subscribes to for visibility changes.
   */
  public static void injectAppStateManager(HummingbirdApplication instance,
      ForegroundObserver foregroundObserver) {
    instance.foregroundObserver = foregroundObserver;
  }

  public static void injectWorkScheduler(HummingbirdApplication instance,
      HBDisconnectInteractor hbDisconnectInteractor) {
    instance.hbDisconnectInteractor = hbDisconnectInteractor;
  }
}
