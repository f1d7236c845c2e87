/*
 * Stands between the presenter and the firmware settings views, and implements every
 * FirmwareLabelsView method the same way. Each method wraps its arguments in a matching command
 * object and hands it to a.a. It returns early when b is null or empty; otherwise it calls the
 * same method on each view in b and finally hands the command to a.b. Each command class stores
 * the arguments, and its a method repeats the original call on the view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import rx.functions.Action0;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.List;
import java.util.Set;

public class FirmwareLabelsViewProxy extends a_2<FirmwareLabelsView> implements FirmwareLabelsView {
  @Override
  public void showLabels(List<FirmwareLabelDto> items) {
    // The command reaches a.a before the emptiness check, so it is built and handed over even when
    // no view is present; a.b runs only after every view in b has been called.
    ShowLabelsCommand showLabelsCommand = new ShowLabelsCommand(items);
    a.a(showLabelsCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showLabels(items);
    }

    a.b(showLabelsCommand);
  }

  @Override
  public void updateCheckedLabels(Set<String> selectedIds) {
    // The set is passed by reference, so the command and each view get the caller's set, not a
    // copy, and a command applied later shows the set's contents at that time.
    UpdateCheckedLabelsCommand updateCheckedLabelsCommand = new UpdateCheckedLabelsCommand(selectedIds);
    a.a(updateCheckedLabelsCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.updateCheckedLabels(selectedIds);
    }

    a.b(updateCheckedLabelsCommand);
  }

  @Override
  public void showUpdateServerUrl(String url, List<String> servers) {
    // servers is stored as given; the presenter builds a fresh list for each call, but this class
    // does not copy it.
    ShowUpdateServerUrlCommand showUpdateServerUrlCommand = new ShowUpdateServerUrlCommand(url, servers);
    a.a(showUpdateServerUrlCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showUpdateServerUrl(url, servers);
    }

    a.b(showUpdateServerUrlCommand);
  }

  @Override
  public void showAppUpdateServerUrl(String url, List<String> servers) {
    ShowAppUpdateServerUrlCommand showAppUpdateServerUrlCommand = new ShowAppUpdateServerUrlCommand(url, servers);
    a.a(showAppUpdateServerUrlCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showAppUpdateServerUrl(url, servers);
    }

    a.b(showAppUpdateServerUrlCommand);
  }

  @Override
  public void showIpMode(boolean ipMode, String ipUrl) {
    // Both values travel in one command, so the switch state and the IP URL are applied as a pair.
    ShowIpModeCommand showIpModeCommand = new ShowIpModeCommand(ipMode, ipUrl);
    a.a(showIpModeCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showIpMode(ipMode, ipUrl);
    }

    a.b(showIpModeCommand);
  }

  @Override
  public void showConfirmDialog(Action0 dialog) {
    // The command keeps the callback itself, so any view the command is applied to gets the same
    // action.
    ShowConfirmDialogCommand showConfirmDialogCommand = new ShowConfirmDialogCommand(dialog);
    a.a(showConfirmDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showConfirmDialog(dialog);
    }

    a.b(showConfirmDialogCommand);
  }

  @Override
  public void showUrlError() {
    // Error commands carry no arguments, and each has its own class and method name.
    ShowUrlErrorCommand showUrlErrorCommand = new ShowUrlErrorCommand();
    a.a(showUrlErrorCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showUrlError();
    }

    a.b(showUrlErrorCommand);
  }

  @Override
  public void showAppUpdateUrlError() {
    ShowAppUpdateUrlErrorCommand showAppUpdateUrlErrorCommand = new ShowAppUpdateUrlErrorCommand();
    a.a(showAppUpdateUrlErrorCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showAppUpdateUrlError();
    }

    a.b(showAppUpdateUrlErrorCommand);
  }

  @Override
  public void showFakeIpError() {
    ShowFakeIpErrorCommand showFakeIpErrorCommand = new ShowFakeIpErrorCommand();
    a.a(showFakeIpErrorCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.showFakeIpError();
    }

    a.b(showFakeIpErrorCommand);
  }

  @Override
  public void openLauncherScreen() {
    // Follows the same sequence as the other methods; with no view present, the call stops after
    // a.a and no view opens the launcher.
    OpenLauncherCommand openLauncherCommand = new OpenLauncherCommand();
    a.a(openLauncherCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.openLauncherScreen();
    }

    a.b(openLauncherCommand);
  }

  @Override
  public void back() {
    // If b is null or empty, a.b is never reached for this command.
    BackCommand backCommand = new BackCommand();
    a.a(backCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (FirmwareLabelsView view: b) {
      view.back();
    }

    a.b(backCommand);
  }

  /**
   * The only command constructed with a_2 as its second constructor argument; every other command
   * here passes c_2.
   */
  public class ShowLabelsCommand extends b_2<FirmwareLabelsView> {
    /**
     * The caller's list reference. From the presenter this is its labels field, which later loads
     * clear and refill, so the command sees whatever the list holds when applied.
     */
    public final List<FirmwareLabelDto> items;

    ShowLabelsCommand(List<FirmwareLabelDto> items) {
      super("showLabels", com.b.a.b.a.a_2.class);
      this.items = items;
    }

    /**
     * Repeats showLabels on the given view with the stored list.
     */
    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showLabels(items);
    }
  }

  public class UpdateCheckedLabelsCommand extends b_2<FirmwareLabelsView> {
    public final Set<String> selectedIds;

    UpdateCheckedLabelsCommand(Set<String> selectedIds) {
      super("updateCheckedLabels", com.b.a.b.a.c_2.class);
      this.selectedIds = selectedIds;
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.updateCheckedLabels(selectedIds);
    }
  }

  public class ShowUpdateServerUrlCommand extends b_2<FirmwareLabelsView> {
    public final String url;

    public final List<String> servers;

    ShowUpdateServerUrlCommand(String url, List<String> servers) {
      super("showUpdateServerUrl", com.b.a.b.a.c_2.class);
      this.url = url;
      this.servers = servers;
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showUpdateServerUrl(url, servers);
    }
  }

  public class ShowAppUpdateServerUrlCommand extends b_2<FirmwareLabelsView> {
    public final String url;

    public final List<String> servers;

    ShowAppUpdateServerUrlCommand(String url, List<String> servers) {
      super("showAppUpdateServerUrl", com.b.a.b.a.c_2.class);
      this.url = url;
      this.servers = servers;
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showAppUpdateServerUrl(url, servers);
    }
  }

  public class ShowIpModeCommand extends b_2<FirmwareLabelsView> {
    public final boolean ipMode;

    public final String ipUrl;

    ShowIpModeCommand(boolean ipMode, String ipUrl) {
      super("showIpMode", com.b.a.b.a.c_2.class);
      this.ipMode = ipMode;
      this.ipUrl = ipUrl;
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showIpMode(ipMode, ipUrl);
    }
  }

  public class ShowConfirmDialogCommand extends b_2<FirmwareLabelsView> {
    /**
     * Keeping the Action0 also keeps the presenter's saveLabels reference reachable for as long as
     * the command is held.
     */
    public final Action0 dialog;

    ShowConfirmDialogCommand(Action0 dialog) {
      super("showConfirmDialog", com.b.a.b.a.c_2.class);
      this.dialog = dialog;
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showConfirmDialog(dialog);
    }
  }

  /**
   * The constructor takes no arguments because the view method it repeats has none.
   */
  public class ShowUrlErrorCommand extends b_2<FirmwareLabelsView> {
    ShowUrlErrorCommand() {
      super("showUrlError", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showUrlError();
    }
  }

  public class ShowAppUpdateUrlErrorCommand extends b_2<FirmwareLabelsView> {
    ShowAppUpdateUrlErrorCommand() {
      super("showAppUpdateUrlError", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showAppUpdateUrlError();
    }
  }

  public class ShowFakeIpErrorCommand extends b_2<FirmwareLabelsView> {
    ShowFakeIpErrorCommand() {
      super("showFakeIpError", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.showFakeIpError();
    }
  }

  public class OpenLauncherCommand extends b_2<FirmwareLabelsView> {
    OpenLauncherCommand() {
      super("openLauncherScreen", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.openLauncherScreen();
    }
  }

  /**
   * Like the other commands, it only forwards to the view method of the same name.
   */
  public class BackCommand extends b_2<FirmwareLabelsView> {
    BackCommand() {
      super("back", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(FirmwareLabelsView mvpView) {
      mvpView.back();
    }
  }
}
