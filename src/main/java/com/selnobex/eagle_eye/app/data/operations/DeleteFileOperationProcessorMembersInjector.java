/*
 * Writes the package-private virtualFileStore field that DeleteFileOperationProcessor uses to drop
 * virtual-file entries for deleted local files.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

public final class DeleteFileOperationProcessorMembersInjector {
  public static void injectVirtualFileStore(DeleteFileOperationProcessor instance,
      VirtualFileDao virtualFileStore) {
    instance.virtualFileStore = virtualFileStore;
  }
}
