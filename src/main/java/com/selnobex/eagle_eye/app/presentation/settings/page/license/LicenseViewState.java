/*
 * View state for LicenseView. showLicense wraps the item in an OpenTextViewerCommand, hands it to
 * a before and after the views in b receive the call, and the command's own a method repeats the
 * same showLicense call on a given view.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

public class LicenseViewState
  extends a_2<LicenseView>
  implements LicenseView {

  @Override
  public void showLicense(ExplorerItem explorerItem) {
    LicenseViewState.OpenTextViewerCommand command = new LicenseViewState.OpenTextViewerCommand(explorerItem);
    a.a(command);
    // When b is null or empty, the method returns after a.a and never reaches a.b.
    if (b == null || b.isEmpty()) {
      return;
    }
    for (LicenseView view : b) {
      view.showLicense(explorerItem);
    }

    a.b(command);
  }

  public class OpenTextViewerCommand extends b_2<LicenseView> {
    public final ExplorerItem item;

    OpenTextViewerCommand(ExplorerItem item) {
      super("openTextViewer", c_2.class);
      this.item = item;
    }

    @Override
    public void a(LicenseView view) {
      view.showLicense(item);
    }
  }
}
