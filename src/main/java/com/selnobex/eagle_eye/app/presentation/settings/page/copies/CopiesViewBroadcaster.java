package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Forwards every call to the attached views and records it as a command,
 * so that views attached later receive the same state.
 */
public class CopiesViewBroadcaster extends MvpViewState<CopiesSettingsView> implements CopiesSettingsView {
  /**
   * Each view method has a command class of its own further down. The method that the command's
   * a() calls must be the same one this method forwards. Otherwise a view attached later ends up
   * in a different state from the views that were already present.
   */
  @Override public void markOptimizeChecked() {
    ViewCommand<CopiesSettingsView> command = new ShowOptimizeChecked();
    // The command goes to a.a before any view is called, and this happens even when b is null or
    // empty. Every method below follows the same order.
    mViewCommands.beforeApply(command);
    // When b is null or empty, no view is called directly and a.b is not called for this command.
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.markOptimizeChecked();
      }
      // Reached only after every view in b has returned. If one of them throws, the remaining
      // views are not called and a.b is skipped for this command.
      mViewCommands.afterApply(command);
    }
  }

  @Override public void markOptimizeUnchecked() {
    ViewCommand<CopiesSettingsView> command = new HideOptimizeChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.markOptimizeUnchecked();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showVerificationOn() {
    ViewCommand<CopiesSettingsView> command = new ShowVerificationChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showVerificationOn();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showVerificationOff() {
    ViewCommand<CopiesSettingsView> command = new HideVerificationChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showVerificationOff();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showIncrementalOn() {
    ViewCommand<CopiesSettingsView> command = new ShowIncrementalChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showIncrementalOn();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showIncrementalOff() {
    ViewCommand<CopiesSettingsView> command = new HideIncrementalChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showIncrementalOff();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showLogsOn() {
    ViewCommand<CopiesSettingsView> command = new ShowAskFull();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showLogsOn();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showFullCopyPrompt() {
    ViewCommand<CopiesSettingsView> command = new HideAskFull();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showFullCopyPrompt();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showFullCopyHint() {
    ViewCommand<CopiesSettingsView> command = new ShowAskFullVisibility();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showFullCopyHint();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void hideFullCopyHint() {
    ViewCommand<CopiesSettingsView> command = new HideAskFullVisibility();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.hideFullCopyHint();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void showSaving() {
    ViewCommand<CopiesSettingsView> command = new ShowProgressBarVisibility();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.showSaving();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void hideSaving() {
    ViewCommand<CopiesSettingsView> command = new HideProgressBarVisibility();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.hideSaving();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void enableCopyAction() {
    ViewCommand<CopiesSettingsView> command = new ShowOptimizeEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.enableCopyAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void disableCopyAction() {
    ViewCommand<CopiesSettingsView> command = new HideOptimizeEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.disableCopyAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void enableVerificationAction() {
    ViewCommand<CopiesSettingsView> command = new ShowVerificationEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.enableVerificationAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void disableVerificationAction() {
    ViewCommand<CopiesSettingsView> command = new HideVerificationEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.disableVerificationAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void enableFullCopyAction() {
    ViewCommand<CopiesSettingsView> command = new ShowIncrementalEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.enableFullCopyAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void disableFullCopyAction() {
    ViewCommand<CopiesSettingsView> command = new HideIncrementalEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.disableFullCopyAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void enableLogsAction() {
    ViewCommand<CopiesSettingsView> command = new HideBackupLogsChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.enableLogsAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void disableLogsAction() {
    ViewCommand<CopiesSettingsView> command = new ShowBackupLogsChecked();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.disableLogsAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void enableIncrementalAction() {
    ViewCommand<CopiesSettingsView> command = new ShowBackupLogsEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.enableIncrementalAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void disableIncrementalAction() {
    ViewCommand<CopiesSettingsView> command = new HideBackupLogsEnabled();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.disableIncrementalAction();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * setVerificationChecked and setVerificationState build different command classes with different
   * tags, so the two booleans are recorded separately even though both concern verification.
   */
  @Override public void setVerificationChecked(boolean checked) {
    ViewCommand<CopiesSettingsView> command = new ShowVerificationEnabledDialog(checked);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.setVerificationChecked(checked);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void setVerificationState(boolean isEnabled) {
    ViewCommand<CopiesSettingsView> command = new ShowVerificationDisabledDialog(isEnabled);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.setVerificationState(isEnabled);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override public void setShowLogsChecked(boolean isEnabled) {
    ViewCommand<CopiesSettingsView> command = new ShowBackupLogsDialog(isEnabled);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (CopiesSettingsView view : mViews) {
        view.setShowLogsChecked(isEnabled);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * The three commands that carry a boolean use OneExecutionStateStrategy.class instead of ReplaceStrategy, and each has
   * a tag that no other command uses. The value is captured when the command is built, so a call
   * such as setShowLogsChecked(false) replays as setShowLogsChecked(false).
   */
  public class ShowBackupLogsDialog extends ViewCommand<CopiesSettingsView> {
    /**
     * Holds the argument exactly as passed, whether the caller named it checked or isEnabled.
     * Being an inner class, each command also keeps a reference to this broadcaster.
     */
    public final boolean visible;

    ShowBackupLogsDialog(boolean visible) {
      super("showShowBackupLogsDialog", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override public void apply(CopiesSettingsView view) {
      view.setShowLogsChecked(this.visible);
    }
  }

  public class ShowVerificationDisabledDialog extends ViewCommand<CopiesSettingsView> {
    public final boolean visible;

    ShowVerificationDisabledDialog(boolean visible) {
      super("showVerificationDisabledDialog", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override public void apply(CopiesSettingsView view) {
      view.setVerificationState(this.visible);
    }
  }

  public class ShowVerificationEnabledDialog extends ViewCommand<CopiesSettingsView> {
    public final boolean visible;

    ShowVerificationEnabledDialog(boolean visible) {
      super("showVerificationEnabledDialog", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override public void apply(CopiesSettingsView view) {
      view.setVerificationChecked(this.visible);
    }
  }

  /**
   * From here on the commands come in pairs that share one tag string and ReplaceStrategy.class,
   * one member for each of two opposite view calls. Both members of a pair must keep the same tag,
   * since editing only one splits the pair into two unrelated tags.
   */
  public class HideBackupLogsEnabled extends ViewCommand<CopiesSettingsView> {
    HideBackupLogsEnabled() {
      super("CopiesView::backup_logs_enabled", ReplaceStrategy.class);
    }

    /**
     * The class names here do not follow the view methods: this one is named for backup logs but
     * calls disableIncrementalAction, and it is built by disableIncrementalAction above. Only the
     * method called in a() ties a command to its broadcaster method.
     */
    @Override public void apply(CopiesSettingsView view) {
      view.disableIncrementalAction();
    }
  }

  public class ShowBackupLogsEnabled extends ViewCommand<CopiesSettingsView> {
    ShowBackupLogsEnabled() {
      super("CopiesView::backup_logs_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.enableIncrementalAction();
    }
  }

  /**
   * The Hide/Show prefix runs opposite to the call here. HideBackupLogsChecked calls
   * enableLogsAction and is built by enableLogsAction, while ShowBackupLogsChecked goes with
   * disableLogsAction.
   */
  public class HideBackupLogsChecked extends ViewCommand<CopiesSettingsView> {
    HideBackupLogsChecked() {
      super("CopiesView::backup_logs_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.enableLogsAction();
    }
  }

  public class ShowBackupLogsChecked extends ViewCommand<CopiesSettingsView> {
    ShowBackupLogsChecked() {
      super("CopiesView::backup_logs_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.disableLogsAction();
    }
  }

  /**
   * The incremental_enabled pair drives enableFullCopyAction and disableFullCopyAction, not the
   * incremental methods, which use the backup_logs_enabled tag.
   */
  public class HideIncrementalEnabled extends ViewCommand<CopiesSettingsView> {
    HideIncrementalEnabled() {
      super("CopiesView::incremental_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.disableFullCopyAction();
    }
  }

  public class ShowIncrementalEnabled extends ViewCommand<CopiesSettingsView> {
    ShowIncrementalEnabled() {
      super("CopiesView::incremental_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.enableFullCopyAction();
    }
  }

  public class HideVerificationEnabled extends ViewCommand<CopiesSettingsView> {
    HideVerificationEnabled() {
      super("CopiesView::verification_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.disableVerificationAction();
    }
  }

  public class ShowVerificationEnabled extends ViewCommand<CopiesSettingsView> {
    ShowVerificationEnabled() {
      super("CopiesView::verification_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.enableVerificationAction();
    }
  }

  public class HideOptimizeEnabled extends ViewCommand<CopiesSettingsView> {
    HideOptimizeEnabled() {
      super("CopiesView::optimize_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.disableCopyAction();
    }
  }

  public class ShowOptimizeEnabled extends ViewCommand<CopiesSettingsView> {
    ShowOptimizeEnabled() {
      super("CopiesView::optimize_enabled", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.enableCopyAction();
    }
  }

  /**
   * This pair is built by hideSaving and showSaving.
   */
  public class HideProgressBarVisibility extends ViewCommand<CopiesSettingsView> {
    HideProgressBarVisibility() {
      super("CopiesView::progress_bar_visibility", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.hideSaving();
    }
  }

  public class ShowProgressBarVisibility extends ViewCommand<CopiesSettingsView> {
    ShowProgressBarVisibility() {
      super("CopiesView::progress_bar_visibility", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showSaving();
    }
  }

  /**
   * The ask_full_visibility pair, by contrast, drives the two opposite calls showFullCopyHint and
   * hideFullCopyHint.
   */
  public class HideAskFullVisibility extends ViewCommand<CopiesSettingsView> {
    HideAskFullVisibility() {
      super("CopiesView::ask_full_visibility", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.hideFullCopyHint();
    }
  }

  public class ShowAskFullVisibility extends ViewCommand<CopiesSettingsView> {
    ShowAskFullVisibility() {
      super("CopiesView::ask_full_visibility", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showFullCopyHint();
    }
  }

  /**
   * Both ask_full commands share one tag although they drive unrelated view methods. This one
   * calls showFullCopyPrompt, and ShowAskFull calls showLogsOn. Because of the shared tag, those
   * two calls are paired with each other the same way as the other Show/Hide pairs.
   */
  public class HideAskFull extends ViewCommand<CopiesSettingsView> {
    HideAskFull() {
      super("CopiesView::ask_full", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showFullCopyPrompt();
    }
  }

  public class ShowAskFull extends ViewCommand<CopiesSettingsView> {
    ShowAskFull() {
      super("CopiesView::ask_full", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showLogsOn();
    }
  }

  public class HideIncrementalChecked extends ViewCommand<CopiesSettingsView> {
    HideIncrementalChecked() {
      super("CopiesView::incremental_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showIncrementalOff();
    }
  }

  public class ShowIncrementalChecked extends ViewCommand<CopiesSettingsView> {
    ShowIncrementalChecked() {
      super("CopiesView::incremental_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showIncrementalOn();
    }
  }

  public class HideVerificationChecked extends ViewCommand<CopiesSettingsView> {
    HideVerificationChecked() {
      super("CopiesView::verification_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showVerificationOff();
    }
  }

  public class ShowVerificationChecked extends ViewCommand<CopiesSettingsView> {
    ShowVerificationChecked() {
      super("CopiesView::verification_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.showVerificationOn();
    }
  }

  public class HideOptimizeChecked extends ViewCommand<CopiesSettingsView> {
    HideOptimizeChecked() {
      super("CopiesView::optimize_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.markOptimizeUnchecked();
    }
  }

  public class ShowOptimizeChecked extends ViewCommand<CopiesSettingsView> {
    ShowOptimizeChecked() {
      super("CopiesView::optimize_checked", ReplaceStrategy.class);
    }

    @Override public void apply(CopiesSettingsView view) {
      view.markOptimizeChecked();
    }
  }
}
