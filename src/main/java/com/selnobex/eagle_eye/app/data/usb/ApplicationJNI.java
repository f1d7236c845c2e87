/*
 * Runs two native calls once per process on its own daemon thread. getInstance hands out one
 * lazily created shared object. initialize claims an atomic flag, so any later call returns at
 * once. The first caller blocks until init returns or throws, while startApplication keeps running
 * afterwards on the "PAL thread".
 */
package com.selnobex.eagle_eye.app.data.usb;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationJNI {

  private native void init();

  private native void startApplication();

  private AtomicBoolean initialized = new AtomicBoolean(false);

  private static final Logger LOG = LoggerFactory.getLogger("ApplicationJNI");

  private static ApplicationJNI instance;

  public static synchronized ApplicationJNI getInstance() {
    if (instance == null) {
      instance = new ApplicationJNI();
    }
    return instance;
  }

  public void initialize() {
    if (!initialized.compareAndSet(false, true)) {
      LOG.debug("ApplicationJni is initialized already");
      return;
    }
    // Counted down in a finally block so the waiting caller is released even if init throws;
    // startApplication runs only after the release.
    final CountDownLatch latch = new CountDownLatch(1);

    Thread pal_thread = new Thread("PAL thread") {
      @Override
      public void run() {
        LOG.debug("PAL thread init");
        try {
          ApplicationJNI.this.init();
          LOG.debug("PAL thread completed init");
        } finally {
          latch.countDown();
        }
        LOG.debug("PAL thread run application");
        ApplicationJNI.this.startApplication();
        LOG.debug("PAL thread completed running");
      }
    };
    // Daemon, so the long-running startApplication call does not keep the JVM alive.
    pal_thread.setDaemon(true);
    pal_thread.start();

    LOG.debug("Await for countdown latch");
    try {
      latch.await();
      LOG.debug("Countdown latch awaited");
    } catch (InterruptedException e) {
      // Restoring the interrupt flag lets initialize return while init may still be running.
      LOG.warn("Thread interrupted", e);
      Thread.currentThread().interrupt();
    }
  }


}
