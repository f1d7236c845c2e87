/*
 * Sets the two package-private fields of JobOfferInteractor after construction; the factory calls
 * both methods before handing the interactor out.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

/**
 * Injects the fields of {@link JobOfferInteractor}.
 */
public final class JobOfferInteractorMembersInjector {

  public static void injectSettings(JobOfferInteractor targetObject, com.selnobex.eagle_eye.app.data.preferences.AppPreferences settings) {
    targetObject.settings = settings;
  }

  public static void injectRepository(JobOfferInteractor targetObject, com.selnobex.eagle_eye.app.data.store.StoreManager deviceStore) {
    targetObject.deviceStore = deviceStore;
  }
}
