/*
 * Writes the given VirtualLoaderInteractor into the itemSource field of a
 * BaseFileOperationProcessor, assigning the reference as is.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;

public final class SourceMembersInjector {
  public static void injectItemSource(BaseFileOperationProcessor instance,
      VirtualLoaderInteractor itemSource) {
    instance.itemSource = itemSource;
  }
}
