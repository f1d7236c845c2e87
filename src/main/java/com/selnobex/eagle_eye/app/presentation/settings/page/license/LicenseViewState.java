package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

public class LicenseViewState
  extends MvpViewState<LicenseView>
  implements LicenseView {

  @Override
  public void showLicense(ExplorerItem explorerItem) {
    // The command keeps the item so the same call can be replayed later.
    LicenseViewState.OpenTextViewerCommand command = new LicenseViewState.OpenTextViewerCommand(explorerItem);
    mViewCommands.beforeApply(command);
    // With no attached views, the method returns here and the mViewCommands.afterApply(command) line below never runs.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    for (LicenseView view : mViews) {
      view.showLicense(explorerItem);
    }

    mViewCommands.afterApply(command);
  }

  public class OpenTextViewerCommand extends ViewCommand<LicenseView> {
    public final ExplorerItem item;

    OpenTextViewerCommand(ExplorerItem item) {
      super("openTextViewer", OneExecutionStateStrategy.class);
      this.item = item;
    }

    @Override
    public void apply(LicenseView view) {
      view.showLicense(item);
    }
  }
}
