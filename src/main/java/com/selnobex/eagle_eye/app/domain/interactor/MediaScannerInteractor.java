/*
 * Scans the VIRTUAL volumes of the local file storage through VirtualLoaderInteractor and retries
 * on failure. startScan subscribes the scan under the tag "loading_files_tag", which isScanning
 * checks through the same RxHelper. With a FileLister each volume goes to fill; without one it
 * goes to fillFromSource.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.files.FileLister;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaScannerInteractor {

  private final Logger logger = LoggerFactory.getLogger("MediaScannerInteractor");

  private final VirtualLoaderInteractor mediaScanner;
  private final LocalDeviceStateModel localDeviceState;
  private final RxHelper subscriptions;

  public MediaScannerInteractor(VirtualLoaderInteractor scanner, LocalDeviceStateModel deviceState,
                                RxHelper helper) {
    mediaScanner = scanner;
    localDeviceState = deviceState;
    subscriptions = helper;
  }

  public void startScan() {
    startScan((FileLister) null);
  }

  public void startScan(FileLister visitor) {
    // Each failure is logged, and the whole scan is resubscribed 5000 ms later with no limit on
    // attempts. onScanError is reached only if the retry stream itself fails.
    subscriptions.subscribe("loading_files_tag", scanLocalStorage(visitor)
                                .retryWhen(retryHandler()),
                            this::onScanFinished,
                            this::onScanError);
  }

  private void onScanFinished(Void aVoid) {
    logger.debug("Media files updated");
  }

  private void onScanError(Throwable throwable) {
    logger.warn("Error while loading media files: ", throwable);
  }

  public boolean isScanning() {
    return subscriptions.isRunning("loading_files_tag");
  }

  private rx.Observable retryOnError(rx.Observable<? extends Throwable> notifications) {
    return notifications
        .doOnNext((rx.functions.Action1<Throwable>) this::logRetry)
        .flatMap(MediaScannerInteractor::retryDelay);
  }

  private rx.functions.Func1<rx.Observable<? extends Throwable>, rx.Observable<?>> retryHandler() {
    return this::retryOnError;
  }

  private void logRetry(Throwable err) {
    logger.warn("Error: {}, try again...", err.getMessage());
  }

  private static rx.Observable retryDelay(Throwable err) {
    return rx.Observable.timer(5000L, TimeUnit.MILLISECONDS);
  }

  private rx.Observable<Void> scanLocalStorage(FileLister lister) {
    // The storage is read once, when startScan builds the chain, so every retry scans that same
    // FileSource object.
    return rx.Observable.just(localDeviceState.getLocalFileStorage())
        .flatMap(source -> scanSourceVolumes(lister, source));
  }

  private rx.Observable scanSourceVolumes(FileLister lister, FileSource source) {
    // Non-VIRTUAL volumes are skipped; each kept volume emits one null when its scan finishes.
    return rx.Observable.from(source.getVolumes())
        .filter((rx.functions.Func1<VolumeDto, Boolean>) MediaScannerInteractor::isVirtualVolume)
        .flatMap(volume -> scanVolume(lister, volume));
  }

  private static Boolean isVirtualVolume(VolumeDto volume) {
    return volume.getType() == OpenableSource.Type.VIRTUAL;
  }

  private rx.Observable scanVolume(FileLister lister, VolumeDto volume) {
    // fromCallable defers the scan until subscription, so building the chain does no work and each
    // retry scans again.
    return rx.Observable.fromCallable((Callable<Void>) () -> doScanVolume(lister, volume));
  }

  private Void doScanVolume(FileLister lister, VolumeDto volume) {
    if (lister != null) {
      mediaScanner.fill(lister, volume, false);
    } else {
      mediaScanner.fillFromSource(volume);
    }

    return null;
  }
}
