/*
 * Sets the package-private virtualStore field of a LocalCopyMoveProcessor, which removeSource
 * later reads.
 */
package com.selnobex.eagle_eye.app.data.local;

import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

public final class LocalCopyMoveProcessorMembersInjector {

  public static void injectVirtualStore(
      LocalCopyMoveProcessor instance, VirtualFileDao virtualStore) {
    instance.virtualStore = virtualStore;
  }
}
