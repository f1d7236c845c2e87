/*
 * Assigns the presenter's package-private sheet helper field from outside the presenter for
 * dependency injection.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;

public final class SupportedFilePresenterInjector {

  public static void injectHelper(SupportedFilePresenter target, ExplorerSheetHelper helper) {
    target.helper = helper;
  }
}
