package com.selnobex.eagle_eye.app.presentation.common.android.worker;

import b.a_2;

import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;

public final class MediaScannerWorkerMembersInjector implements a_2<MediaScannerWorker> {
  public static void injectScanner(MediaScannerWorker instance, MediaScannerInteractor scanner) {
    // Writes the field directly, so scanner must stay non-private and in this package.
    instance.scanner = scanner;
  }
}
