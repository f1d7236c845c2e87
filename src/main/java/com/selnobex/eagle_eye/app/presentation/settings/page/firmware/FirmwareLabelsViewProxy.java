package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import rx.functions.Action0;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.List;
import java.util.Set;

/**
 * Stands in for the view. Each method wraps its arguments in a command, passes it to a.a, forwards
 * the call to every view in b, and only then passes the command to a.b.
 */
public class FirmwareLabelsViewProxy extends MvpViewState<FirmwareLabelsView> implements FirmwareLabelsView {
  @Override
  public void showLabels(List<FirmwareLabelDto> items) {
    ShowLabelsCommand showLabelsCommand = new ShowLabelsCommand(items);
    // a.a runs before the empty check, so it receives every call whether or not a view is
    // attached.
    mViewCommands.beforeApply(showLabelsCommand);

    // When b is null or empty, the method returns before a.b, so a.b runs only after the views
    // have received the call.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Views get the original argument references; the command holds the same references, not
    // copies.
    for (FirmwareLabelsView view: mViews) {
      view.showLabels(items);
    }

    mViewCommands.afterApply(showLabelsCommand);
  }

  @Override
  public void updateCheckedLabels(Set<String> selectedIds) {
    UpdateCheckedLabelsCommand updateCheckedLabelsCommand = new UpdateCheckedLabelsCommand(selectedIds);
    mViewCommands.beforeApply(updateCheckedLabelsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.updateCheckedLabels(selectedIds);
    }

    mViewCommands.afterApply(updateCheckedLabelsCommand);
  }

  @Override
  public void showUpdateServerUrl(String url, List<String> servers) {
    ShowUpdateServerUrlCommand showUpdateServerUrlCommand = new ShowUpdateServerUrlCommand(url, servers);
    mViewCommands.beforeApply(showUpdateServerUrlCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showUpdateServerUrl(url, servers);
    }

    mViewCommands.afterApply(showUpdateServerUrlCommand);
  }

  @Override
  public void showAppUpdateServerUrl(String url, List<String> servers) {
    ShowAppUpdateServerUrlCommand showAppUpdateServerUrlCommand = new ShowAppUpdateServerUrlCommand(url, servers);
    mViewCommands.beforeApply(showAppUpdateServerUrlCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showAppUpdateServerUrl(url, servers);
    }

    mViewCommands.afterApply(showAppUpdateServerUrlCommand);
  }

  @Override
  public void showIpMode(boolean ipMode, String ipUrl) {
    ShowIpModeCommand showIpModeCommand = new ShowIpModeCommand(ipMode, ipUrl);
    mViewCommands.beforeApply(showIpModeCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showIpMode(ipMode, ipUrl);
    }

    mViewCommands.afterApply(showIpModeCommand);
  }

  @Override
  public void showConfirmDialog(Action0 dialog) {
    ShowConfirmDialogCommand showConfirmDialogCommand = new ShowConfirmDialogCommand(dialog);
    mViewCommands.beforeApply(showConfirmDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showConfirmDialog(dialog);
    }

    mViewCommands.afterApply(showConfirmDialogCommand);
  }

  @Override
  public void showUrlError() {
    ShowUrlErrorCommand showUrlErrorCommand = new ShowUrlErrorCommand();
    mViewCommands.beforeApply(showUrlErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showUrlError();
    }

    mViewCommands.afterApply(showUrlErrorCommand);
  }

  @Override
  public void showAppUpdateUrlError() {
    ShowAppUpdateUrlErrorCommand showAppUpdateUrlErrorCommand = new ShowAppUpdateUrlErrorCommand();
    mViewCommands.beforeApply(showAppUpdateUrlErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showAppUpdateUrlError();
    }

    mViewCommands.afterApply(showAppUpdateUrlErrorCommand);
  }

  @Override
  public void showFakeIpError() {
    ShowFakeIpErrorCommand showFakeIpErrorCommand = new ShowFakeIpErrorCommand();
    mViewCommands.beforeApply(showFakeIpErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.showFakeIpError();
    }

    mViewCommands.afterApply(showFakeIpErrorCommand);
  }

  @Override
  public void openLauncherScreen() {
    OpenLauncherCommand openLauncherCommand = new OpenLauncherCommand();
    mViewCommands.beforeApply(openLauncherCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.openLauncherScreen();
    }

    mViewCommands.afterApply(openLauncherCommand);
  }

  @Override
  public void back() {
    BackCommand backCommand = new BackCommand();
    mViewCommands.beforeApply(backCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: mViews) {
      view.back();
    }

    mViewCommands.afterApply(backCommand);
  }

  /**
   * Each command stores its arguments and reapplies the call through a(view). showLabels passes
   * a_2 as the second super argument, while every other command passes c_2.
   */
  public class ShowLabelsCommand extends ViewCommand<FirmwareLabelsView> {
    public final List<FirmwareLabelDto> items;

    ShowLabelsCommand(List<FirmwareLabelDto> items) {
      super("showLabels", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showLabels(items);
    }
  }

  public class UpdateCheckedLabelsCommand extends ViewCommand<FirmwareLabelsView> {
    public final Set<String> selectedIds;

    UpdateCheckedLabelsCommand(Set<String> selectedIds) {
      super("updateCheckedLabels", OneExecutionStateStrategy.class);
      this.selectedIds = selectedIds;
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.updateCheckedLabels(selectedIds);
    }
  }

  public class ShowUpdateServerUrlCommand extends ViewCommand<FirmwareLabelsView> {
    public final String url;

    public final List<String> servers;

    ShowUpdateServerUrlCommand(String url, List<String> servers) {
      super("showUpdateServerUrl", OneExecutionStateStrategy.class);
      this.url = url;
      this.servers = servers;
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showUpdateServerUrl(url, servers);
    }
  }

  public class ShowAppUpdateServerUrlCommand extends ViewCommand<FirmwareLabelsView> {
    public final String url;

    public final List<String> servers;

    ShowAppUpdateServerUrlCommand(String url, List<String> servers) {
      super("showAppUpdateServerUrl", OneExecutionStateStrategy.class);
      this.url = url;
      this.servers = servers;
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showAppUpdateServerUrl(url, servers);
    }
  }

  public class ShowIpModeCommand extends ViewCommand<FirmwareLabelsView> {
    public final boolean ipMode;

    public final String ipUrl;

    ShowIpModeCommand(boolean ipMode, String ipUrl) {
      super("showIpMode", OneExecutionStateStrategy.class);
      this.ipMode = ipMode;
      this.ipUrl = ipUrl;
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showIpMode(ipMode, ipUrl);
    }
  }

  public class ShowConfirmDialogCommand extends ViewCommand<FirmwareLabelsView> {
    /**
     * Keeps the save callback for as long as the command itself is kept.
     */
    public final Action0 dialog;

    ShowConfirmDialogCommand(Action0 dialog) {
      super("showConfirmDialog", OneExecutionStateStrategy.class);
      this.dialog = dialog;
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showConfirmDialog(dialog);
    }
  }

  public class ShowUrlErrorCommand extends ViewCommand<FirmwareLabelsView> {
    ShowUrlErrorCommand() {
      super("showUrlError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showUrlError();
    }
  }

  public class ShowAppUpdateUrlErrorCommand extends ViewCommand<FirmwareLabelsView> {
    ShowAppUpdateUrlErrorCommand() {
      super("showAppUpdateUrlError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showAppUpdateUrlError();
    }
  }

  public class ShowFakeIpErrorCommand extends ViewCommand<FirmwareLabelsView> {
    ShowFakeIpErrorCommand() {
      super("showFakeIpError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.showFakeIpError();
    }
  }

  public class OpenLauncherCommand extends ViewCommand<FirmwareLabelsView> {
    OpenLauncherCommand() {
      super("openLauncherScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.openLauncherScreen();
    }
  }

  public class BackCommand extends ViewCommand<FirmwareLabelsView> {
    BackCommand() {
      super("back", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FirmwareLabelsView mvpView) {
      mvpView.back();
    }
  }
}
