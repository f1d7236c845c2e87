/*
 * Sets the worker's package-private scanner field; the worker's constructor asks the app component
 * to inject it.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.worker;

import dagger.MembersInjector;

import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;

public final class MediaScannerWorkerMembersInjector {
  public static void injectScanner(MediaScannerWorker instance, MediaScannerInteractor scanner) {
    instance.scanner = scanner;
  }
}
