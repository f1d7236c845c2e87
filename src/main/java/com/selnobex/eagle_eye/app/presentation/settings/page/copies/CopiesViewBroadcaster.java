/*
 * Passes each CopiesSettingsView call on to every view in the inherited collection b, and wraps
 * the call in a b_2 command object first. Every overriding method follows the same steps: it
 * builds the matching command and hands it to a.a. Then, only when b is non-null and non-empty, it
 * calls the same method on each view and hands the same command to a.b. Each nested command class
 * gives a tag string and a strategy class to the b_2 constructor. Its a method calls exactly one
 * view method, so the command can be applied to a view again.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Forwards every call to the attached views and records it as a command,
 * so that views attached later receive the same state.
 */
public class CopiesViewBroadcaster extends a_2<CopiesSettingsView> implements CopiesSettingsView {
  /**
   * The command goes to a.a before any view is touched, and to a.b only after every current view
   * has run markOptimizeChecked. With b null or empty, the loop and a.b are both skipped and a.a
   * is the only effect. Example: with two views in b, markOptimizeChecked runs twice, in iteration
   * order, and then a.b runs once.
   */
  @Override public void markOptimizeChecked() {
    b_2<CopiesSettingsView> command = new ShowOptimizeChecked();
    a.a(command);
    // The null check comes first so that an absent collection never reaches isEmpty. Every method
    // below repeats this same guard.
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.markOptimizeChecked();
      }
      // Reached only when the loop finishes without throwing. If a view throws, a.b is not called
      // for this command.
      a.b(command);
    }
  }

  /**
   * Same steps as markOptimizeChecked but with HideOptimizeChecked. Both commands carry the tag
   * CopiesView::optimize_checked and ReplaceStrategy.class.
   */
  @Override public void markOptimizeUnchecked() {
    b_2<CopiesSettingsView> command = new HideOptimizeChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.markOptimizeUnchecked();
      }
      a.b(command);
    }
  }

  /**
   * Pairs with showVerificationOff. The commands they build share the tag
   * CopiesView::verification_checked.
   */
  @Override public void showVerificationOn() {
    b_2<CopiesSettingsView> command = new ShowVerificationChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showVerificationOn();
      }
      a.b(command);
    }
  }

  @Override public void showVerificationOff() {
    b_2<CopiesSettingsView> command = new HideVerificationChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showVerificationOff();
      }
      a.b(command);
    }
  }

  /**
   * ShowIncrementalChecked and HideIncrementalChecked, built here and below, share the tag
   * CopiesView::incremental_checked.
   */
  @Override public void showIncrementalOn() {
    b_2<CopiesSettingsView> command = new ShowIncrementalChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showIncrementalOn();
      }
      a.b(command);
    }
  }

  @Override public void showIncrementalOff() {
    b_2<CopiesSettingsView> command = new HideIncrementalChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showIncrementalOff();
      }
      a.b(command);
    }
  }

  /**
   * Builds ShowAskFull, tagged CopiesView::ask_full. Its a method calls showLogsOn, so applying
   * the command repeats this call.
   */
  @Override public void showLogsOn() {
    b_2<CopiesSettingsView> command = new ShowAskFull();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showLogsOn();
      }
      a.b(command);
    }
  }

  /**
   * Builds HideAskFull, whose a method calls showFullCopyPrompt. It shares the
   * CopiesView::ask_full tag with the command built by showLogsOn.
   */
  @Override public void showFullCopyPrompt() {
    b_2<CopiesSettingsView> command = new HideAskFull();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showFullCopyPrompt();
      }
      a.b(command);
    }
  }

  /**
   * showFullCopyHint and hideFullCopyHint build commands tagged CopiesView::ask_full_visibility.
   */
  @Override public void showFullCopyHint() {
    b_2<CopiesSettingsView> command = new ShowAskFullVisibility();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showFullCopyHint();
      }
      a.b(command);
    }
  }

  @Override public void hideFullCopyHint() {
    b_2<CopiesSettingsView> command = new HideAskFullVisibility();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.hideFullCopyHint();
      }
      a.b(command);
    }
  }

  /**
   * showSaving and hideSaving build the pair tagged CopiesView::progress_bar_visibility.
   */
  @Override public void showSaving() {
    b_2<CopiesSettingsView> command = new ShowProgressBarVisibility();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.showSaving();
      }
      a.b(command);
    }
  }

  @Override public void hideSaving() {
    b_2<CopiesSettingsView> command = new HideProgressBarVisibility();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.hideSaving();
      }
      a.b(command);
    }
  }

  /**
   * enableCopyAction and disableCopyAction use the tag CopiesView::optimize_enabled.
   */
  @Override public void enableCopyAction() {
    b_2<CopiesSettingsView> command = new ShowOptimizeEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.enableCopyAction();
      }
      a.b(command);
    }
  }

  @Override public void disableCopyAction() {
    b_2<CopiesSettingsView> command = new HideOptimizeEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.disableCopyAction();
      }
      a.b(command);
    }
  }

  /**
   * The verification action pair uses the tag CopiesView::verification_enabled.
   */
  @Override public void enableVerificationAction() {
    b_2<CopiesSettingsView> command = new ShowVerificationEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.enableVerificationAction();
      }
      a.b(command);
    }
  }

  @Override public void disableVerificationAction() {
    b_2<CopiesSettingsView> command = new HideVerificationEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.disableVerificationAction();
      }
      a.b(command);
    }
  }

  /**
   * enableFullCopyAction and disableFullCopyAction build the commands tagged
   * CopiesView::incremental_enabled.
   */
  @Override public void enableFullCopyAction() {
    b_2<CopiesSettingsView> command = new ShowIncrementalEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.enableFullCopyAction();
      }
      a.b(command);
    }
  }

  @Override public void disableFullCopyAction() {
    b_2<CopiesSettingsView> command = new HideIncrementalEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.disableFullCopyAction();
      }
      a.b(command);
    }
  }

  /**
   * enableLogsAction builds HideBackupLogsChecked and disableLogsAction builds
   * ShowBackupLogsChecked. Both carry CopiesView::backup_logs_checked, and each command's a method
   * calls back the method that built it.
   */
  @Override public void enableLogsAction() {
    b_2<CopiesSettingsView> command = new HideBackupLogsChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.enableLogsAction();
      }
      a.b(command);
    }
  }

  @Override public void disableLogsAction() {
    b_2<CopiesSettingsView> command = new ShowBackupLogsChecked();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.disableLogsAction();
      }
      a.b(command);
    }
  }

  /**
   * enableIncrementalAction and disableIncrementalAction build the pair tagged
   * CopiesView::backup_logs_enabled.
   */
  @Override public void enableIncrementalAction() {
    b_2<CopiesSettingsView> command = new ShowBackupLogsEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.enableIncrementalAction();
      }
      a.b(command);
    }
  }

  @Override public void disableIncrementalAction() {
    b_2<CopiesSettingsView> command = new HideBackupLogsEnabled();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.disableIncrementalAction();
      }
      a.b(command);
    }
  }

  /**
   * The flag is stored in the command, so applying it passes the same value. Example:
   * setVerificationChecked(false) builds ShowVerificationEnabledDialog(false), whose a method
   * calls setVerificationChecked(false). Unlike the commands above, this one is built with
   * c_2.class instead of ReplaceStrategy.class and has a tag of its own.
   */
  @Override public void setVerificationChecked(boolean checked) {
    b_2<CopiesSettingsView> command = new ShowVerificationEnabledDialog(checked);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.setVerificationChecked(checked);
      }
      a.b(command);
    }
  }

  /**
   * Stores isEnabled in a ShowVerificationDisabledDialog, so setVerificationState(true) is applied
   * again as setVerificationState(true).
   */
  @Override public void setVerificationState(boolean isEnabled) {
    b_2<CopiesSettingsView> command = new ShowVerificationDisabledDialog(isEnabled);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.setVerificationState(isEnabled);
      }
      a.b(command);
    }
  }

  /**
   * Same steps as the two methods above, using ShowBackupLogsDialog and setShowLogsChecked.
   */
  @Override public void setShowLogsChecked(boolean isEnabled) {
    b_2<CopiesSettingsView> command = new ShowBackupLogsDialog(isEnabled);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (CopiesSettingsView view : b) {
        view.setShowLogsChecked(isEnabled);
      }
      a.b(command);
    }
  }

  /**
   * Carries the flag given to setShowLogsChecked. Its tag string and c_2.class go to the b_2
   * constructor.
   */
  public class ShowBackupLogsDialog extends b_2<CopiesSettingsView> {
    /**
     * Final, so every application passes the value fixed at construction.
     */
    public final boolean visible;

    ShowBackupLogsDialog(boolean visible) {
      super("showShowBackupLogsDialog", c_2.class);
      this.visible = visible;
    }

    /**
     * Applies the command by calling setShowLogsChecked on the given view with the stored flag.
     */
    @Override public void a(CopiesSettingsView view) {
      view.setShowLogsChecked(this.visible);
    }
  }

  /**
   * Holds the isEnabled argument of setVerificationState under the field name visible.
   */
  public class ShowVerificationDisabledDialog extends b_2<CopiesSettingsView> {
    public final boolean visible;

    ShowVerificationDisabledDialog(boolean visible) {
      super("showVerificationDisabledDialog", c_2.class);
      this.visible = visible;
    }

    /**
     * Passes the stored value to setVerificationState on the given view.
     */
    @Override public void a(CopiesSettingsView view) {
      view.setVerificationState(this.visible);
    }
  }

  /**
   * Holds the checked argument of setVerificationChecked. Its tag differs from those of the other
   * two flag-carrying commands.
   */
  public class ShowVerificationEnabledDialog extends b_2<CopiesSettingsView> {
    public final boolean visible;

    ShowVerificationEnabledDialog(boolean visible) {
      super("showVerificationEnabledDialog", c_2.class);
      this.visible = visible;
    }

    /**
     * Calls setVerificationChecked on the given view with the value captured at construction.
     */
    @Override public void a(CopiesSettingsView view) {
      view.setVerificationChecked(this.visible);
    }
  }

  /**
   * Built by disableIncrementalAction. It shares its tag and strategy class with
   * ShowBackupLogsEnabled.
   */
  public class HideBackupLogsEnabled extends b_2<CopiesSettingsView> {
    HideBackupLogsEnabled() {
      super("CopiesView::backup_logs_enabled", ReplaceStrategy.class);
    }

    /**
     * Calls the same view method that built this command, so applying it repeats the original
     * call.
     */
    @Override public void a(CopiesSettingsView view) {
      view.disableIncrementalAction();
    }
  }

  /**
   * Built by enableIncrementalAction, and paired with HideBackupLogsEnabled through the shared
   * tag.
   */
  public class ShowBackupLogsEnabled extends b_2<CopiesSettingsView> {
    ShowBackupLogsEnabled() {
      super("CopiesView::backup_logs_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.enableIncrementalAction();
    }
  }

  /**
   * Built by enableLogsAction, and paired with ShowBackupLogsChecked under
   * CopiesView::backup_logs_checked.
   */
  public class HideBackupLogsChecked extends b_2<CopiesSettingsView> {
    HideBackupLogsChecked() {
      super("CopiesView::backup_logs_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.enableLogsAction();
    }
  }

  /**
   * Built by disableLogsAction. Its a method calls disableLogsAction.
   */
  public class ShowBackupLogsChecked extends b_2<CopiesSettingsView> {
    ShowBackupLogsChecked() {
      super("CopiesView::backup_logs_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.disableLogsAction();
    }
  }

  /**
   * Built by disableFullCopyAction, and paired with ShowIncrementalEnabled.
   */
  public class HideIncrementalEnabled extends b_2<CopiesSettingsView> {
    HideIncrementalEnabled() {
      super("CopiesView::incremental_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.disableFullCopyAction();
    }
  }

  /**
   * Built by enableFullCopyAction. Its a method calls enableFullCopyAction.
   */
  public class ShowIncrementalEnabled extends b_2<CopiesSettingsView> {
    ShowIncrementalEnabled() {
      super("CopiesView::incremental_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.enableFullCopyAction();
    }
  }

  /**
   * Built by disableVerificationAction, and paired with ShowVerificationEnabled under
   * CopiesView::verification_enabled.
   */
  public class HideVerificationEnabled extends b_2<CopiesSettingsView> {
    HideVerificationEnabled() {
      super("CopiesView::verification_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.disableVerificationAction();
    }
  }

  /**
   * Built by enableVerificationAction.
   */
  public class ShowVerificationEnabled extends b_2<CopiesSettingsView> {
    ShowVerificationEnabled() {
      super("CopiesView::verification_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.enableVerificationAction();
    }
  }

  /**
   * Built by disableCopyAction, and paired with ShowOptimizeEnabled under
   * CopiesView::optimize_enabled.
   */
  public class HideOptimizeEnabled extends b_2<CopiesSettingsView> {
    HideOptimizeEnabled() {
      super("CopiesView::optimize_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.disableCopyAction();
    }
  }

  /**
   * Built by enableCopyAction. Its a method calls enableCopyAction.
   */
  public class ShowOptimizeEnabled extends b_2<CopiesSettingsView> {
    ShowOptimizeEnabled() {
      super("CopiesView::optimize_enabled", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.enableCopyAction();
    }
  }

  /**
   * Built by hideSaving, and paired with ShowProgressBarVisibility through the shared tag.
   */
  public class HideProgressBarVisibility extends b_2<CopiesSettingsView> {
    HideProgressBarVisibility() {
      super("CopiesView::progress_bar_visibility", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.hideSaving();
    }
  }

  /**
   * Built by showSaving. Its a method calls showSaving.
   */
  public class ShowProgressBarVisibility extends b_2<CopiesSettingsView> {
    ShowProgressBarVisibility() {
      super("CopiesView::progress_bar_visibility", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showSaving();
    }
  }

  /**
   * Built by hideFullCopyHint, and paired with ShowAskFullVisibility.
   */
  public class HideAskFullVisibility extends b_2<CopiesSettingsView> {
    HideAskFullVisibility() {
      super("CopiesView::ask_full_visibility", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.hideFullCopyHint();
    }
  }

  /**
   * Built by showFullCopyHint.
   */
  public class ShowAskFullVisibility extends b_2<CopiesSettingsView> {
    ShowAskFullVisibility() {
      super("CopiesView::ask_full_visibility", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showFullCopyHint();
    }
  }

  /**
   * Built by showFullCopyPrompt. Its a method calls showFullCopyPrompt.
   */
  public class HideAskFull extends b_2<CopiesSettingsView> {
    HideAskFull() {
      super("CopiesView::ask_full", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showFullCopyPrompt();
    }
  }

  /**
   * Built by showLogsOn. Its a method calls showLogsOn.
   */
  public class ShowAskFull extends b_2<CopiesSettingsView> {
    ShowAskFull() {
      super("CopiesView::ask_full", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showLogsOn();
    }
  }

  /**
   * Built by showIncrementalOff, and paired with ShowIncrementalChecked.
   */
  public class HideIncrementalChecked extends b_2<CopiesSettingsView> {
    HideIncrementalChecked() {
      super("CopiesView::incremental_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showIncrementalOff();
    }
  }

  /**
   * Built by showIncrementalOn.
   */
  public class ShowIncrementalChecked extends b_2<CopiesSettingsView> {
    ShowIncrementalChecked() {
      super("CopiesView::incremental_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showIncrementalOn();
    }
  }

  /**
   * Built by showVerificationOff, and paired with ShowVerificationChecked.
   */
  public class HideVerificationChecked extends b_2<CopiesSettingsView> {
    HideVerificationChecked() {
      super("CopiesView::verification_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showVerificationOff();
    }
  }

  /**
   * Built by showVerificationOn. Its a method calls showVerificationOn.
   */
  public class ShowVerificationChecked extends b_2<CopiesSettingsView> {
    ShowVerificationChecked() {
      super("CopiesView::verification_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.showVerificationOn();
    }
  }

  /**
   * Built by markOptimizeUnchecked, and paired with ShowOptimizeChecked.
   */
  public class HideOptimizeChecked extends b_2<CopiesSettingsView> {
    HideOptimizeChecked() {
      super("CopiesView::optimize_checked", ReplaceStrategy.class);
    }

    @Override public void a(CopiesSettingsView view) {
      view.markOptimizeUnchecked();
    }
  }

  /**
   * Built by markOptimizeChecked. With HideOptimizeChecked it forms the
   * CopiesView::optimize_checked pair.
   */
  public class ShowOptimizeChecked extends b_2<CopiesSettingsView> {
    ShowOptimizeChecked() {
      super("CopiesView::optimize_checked", ReplaceStrategy.class);
    }

    /**
     * Calls markOptimizeChecked on the given view, the same call that built this command.
     */
    @Override public void a(CopiesSettingsView view) {
      view.markOptimizeChecked();
    }
  }
}
