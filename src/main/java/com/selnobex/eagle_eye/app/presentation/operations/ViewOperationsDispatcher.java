/*
 * Records and forwards each OperationsView call made by a presenter, so that views attached now
 * get the call at once and views attached later can have it replayed. Each interface method wraps
 * its arguments in a matching ViewCommand and hands it to the inherited mViewCommands queue
 * through beforeApply. It then calls the same method on each view in the inherited mViews set, and
 * then calls afterApply. A command's apply method repeats that same view call when the queue
 * replays it. Each command picks either AddToEndSingleStrategy, which keeps one latest copy queued
 * for replay, or OneExecutionStateStrategy, which drops the command once it has been applied.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;

/**
 * Serves both as the recorded state and as the view the presenter talks to. The inherited mViews
 * and mViewCommands fields are the only state that the dispatching methods below share.
 */
public class ViewOperationsDispatcher extends MvpViewState<OperationsView>
		implements OperationsView {

	/**
	 * Captures a toast request built from a format id and its arguments. A replay calls the
	 * varargs showToast overload with the saved values.
	 */
	public class ShowToastWithArgsCommand extends ViewCommand<OperationsView> {
		public final int messageId;
		/**
		 * Holds the caller's varargs array itself, not a copy, so changes the caller makes to that
		 * array after the call are seen when the command is replayed.
		 */
		public final Object[] formatArgs;

		ShowToastWithArgsCommand(int messageId, Object[] formatArgs) {
			// Under AddToEndSingleStrategy an earlier queued copy of this command is dropped and
			// this one is added at the end, so a view attaching later sees only the newest toast
			// rather than a backlog.
			super("showToast", AddToEndSingleStrategy.class);
			this.messageId = messageId;
			this.formatArgs = formatArgs;
		}

		@Override
		public void apply(OperationsView view) {
			view.showToast(messageId, formatArgs);
		}
	}

	/**
	 * Each dispatching method follows this order: build the command, queue it, deliver it to the
	 * live views, then let the strategy settle the queue. For example, showToast(5, "a") with two
	 * views attached queues one command, calls showToast(5, "a") on both views, then runs
	 * afterApply once.
	 */
	@Override
	public void showToast(int messageId, Object... formatArgs) {
		ViewOperationsDispatcher.ShowToastWithArgsCommand command =
				new ViewOperationsDispatcher.ShowToastWithArgsCommand(messageId, formatArgs);
		// The command is queued before the view check, so the call is kept even when no view is
		// attached and can be replayed on the next attach.
		mViewCommands.beforeApply(command);

		// With no attached views the method returns before afterApply, so the command stays
		// queued. For one-execution commands this is what lets a view attaching later still
		// receive the call once.
		if (mViews == null || mViews.isEmpty()) return;

		// Passes the original arguments straight through instead of calling command.apply, so live
		// delivery and a later replay use the same values.
		for (OperationsView view : mViews)
			view.showToast(messageId, formatArgs);
		// Runs only after each view has been called. A OneExecutionStateStrategy command is
		// removed from the queue at this point, while an AddToEndSingleStrategy command stays
		// queued for replay.
		mViewCommands.afterApply(command);
	}

	/**
	 * Plain-text variant of the toast command. Its replay calls the CharSequence overload, not the
	 * formatted one.
	 */
	public class ShowToastCommand extends ViewCommand<OperationsView> {
		/**
		 * Stored by reference, so a mutable CharSequence is not snapshotted at the time of the
		 * call.
		 */
		public final CharSequence message;

		ShowToastCommand(CharSequence message) {
			super("showToast", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showToast(message);
		}
	}

	@Override
	public void showToast(CharSequence message) {
		ViewOperationsDispatcher.ShowToastCommand command = new ViewOperationsDispatcher.ShowToastCommand(message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showToast(message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Carries the message string for the battery-save dialog. OneExecutionStateStrategy means the
	 * dialog is requested once and is not shown again when a view reattaches after delivery.
	 */
	public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<OperationsView> {
		public final String message;

		ShowHuaweiBatterySaveDialogCommand(String message) {
			super("showHuaweiBatterySaveDialog", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showHuaweiBatterySaveDialog(message);
		}
	}

	@Override
	public void showHuaweiBatterySaveDialog(String message) {
		ViewOperationsDispatcher.ShowHuaweiBatterySaveDialogCommand command =
				new ViewOperationsDispatcher.ShowHuaweiBatterySaveDialogCommand(message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showHuaweiBatterySaveDialog(message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Wraps a MergeFilesRequest for the merge dialog. The request object itself is queued, so it
	 * has to stay usable until delivery if no view is attached.
	 */
	public class ShowMergeFilesDialogCommand extends ViewCommand<OperationsView> {
		public final MergeFilesRequest request;

		ShowMergeFilesDialogCommand(MergeFilesRequest request) {
			super("showMergeFilesDialog", OneExecutionStateStrategy.class);
			this.request = request;
		}

		@Override
		public void apply(OperationsView view) {
			view.showMergeFilesDialog(request);
		}
	}

	@Override
	public void showMergeFilesDialog(MergeFilesRequest request) {
		ViewOperationsDispatcher.ShowMergeFilesDialogCommand command =
				new ViewOperationsDispatcher.ShowMergeFilesDialogCommand(request);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showMergeFilesDialog(request);
		mViewCommands.afterApply(command);
	}

	/**
	 * Carries no arguments. Under AddToEndSingleStrategy repeated rate requests leave one queued
	 * command, and it remains queued after delivery, so a view attaching later is asked again.
	 */
	public class ShowRateAppDialogCommand extends ViewCommand<OperationsView> {

		ShowRateAppDialogCommand() {
			super("showRateAppDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.showRateAppDialog();
		}
	}

	@Override
	public void showRateAppDialog() {
		ViewOperationsDispatcher.ShowRateAppDialogCommand command =
				new ViewOperationsDispatcher.ShowRateAppDialogCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showRateAppDialog();
		mViewCommands.afterApply(command);
	}

	/**
	 * Holds the update version, its size and two Action0 callbacks that the view receives
	 * unchanged. Nothing here runs the callbacks; they are only forwarded.
	 */
	public class ShowAppUpdateReadyDialogCommand extends ViewCommand<OperationsView> {
		public final String version;
		/**
		 * Kept as a long, so sizes above Integer.MAX_VALUE are carried without overflow.
		 */
		public final long size;
		public final Action0 primaryText;
		public final Action0 secondaryText;

		ShowAppUpdateReadyDialogCommand(String version, long size, Action0 primaryText, Action0 secondaryText) {
			super("showAppUpdateReadyDialog", OneExecutionStateStrategy.class);
			this.version = version;
			this.size = size;
			this.primaryText = primaryText;
			this.secondaryText = secondaryText;
		}

		@Override
		public void apply(OperationsView view) {
			view.showAppUpdateReadyDialog(version, size, primaryText, secondaryText);
		}
	}

	@Override
	public void showAppUpdateReadyDialog(String version, long size, Action0 primaryText, Action0 secondaryText) {
		ViewOperationsDispatcher.ShowAppUpdateReadyDialogCommand command =
				new ViewOperationsDispatcher.ShowAppUpdateReadyDialogCommand(version, size, primaryText, secondaryText);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showAppUpdateReadyDialog(version, size, primaryText, secondaryText);
		mViewCommands.afterApply(command);
	}

	/**
	 * Firmware counterpart of the app-update command, without a size. The version and both Action0
	 * values are forwarded to the view as given.
	 */
	public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<OperationsView> {
		public final String version;
		public final Action0 primaryText;
		public final Action0 secondaryText;

		ShowFirmwareUpdateReadyDialogCommand(String version, Action0 primaryText, Action0 secondaryText) {
			super("showFirmwareUpdateReadyDialog", OneExecutionStateStrategy.class);
			this.version = version;
			this.primaryText = primaryText;
			this.secondaryText = secondaryText;
		}

		@Override
		public void apply(OperationsView view) {
			view.showFirmwareUpdateReadyDialog(version, primaryText, secondaryText);
		}
	}

	@Override
	public void showFirmwareUpdateReadyDialog(String version, Action0 primaryText, Action0 secondaryText) {
		ViewOperationsDispatcher.ShowFirmwareUpdateReadyDialogCommand command =
				new ViewOperationsDispatcher.ShowFirmwareUpdateReadyDialogCommand(version, primaryText, secondaryText);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showFirmwareUpdateReadyDialog(version, primaryText, secondaryText);
		mViewCommands.afterApply(command);
	}

	public class ShowUpdateDialogCommand extends ViewCommand<OperationsView> {
		/**
		 * The field type is written fully qualified while the constructor uses the imported name;
		 * both refer to the same nested UpgradeTrigger type.
		 */
		public final com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger updateType;
		public final String path;
		public final long size;

		/**
		 * Carries the trigger, a path and a size for the update dialog. All three are passed to
		 * the view unchanged on both live delivery and replay.
		 */
		ShowUpdateDialogCommand(UpgradeTrigger updateType, String path, long size) {
			super("showUpdateDialog", OneExecutionStateStrategy.class);
			this.updateType = updateType;
			this.path = path;
			this.size = size;
		}

		@Override
		public void apply(OperationsView view) {
			view.showUpdateDialog(updateType, path, size);
		}
	}

	@Override
	public void showUpdateDialog(UpgradeTrigger updateType, String path, long size) {
		ViewOperationsDispatcher.ShowUpdateDialogCommand command =
				new ViewOperationsDispatcher.ShowUpdateDialogCommand(updateType, path, size);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showUpdateDialog(updateType, path, size);
		mViewCommands.afterApply(command);
	}

	/**
	 * Holds the single Action0 the view receives for the hash-sum dialog; nothing here invokes it.
	 */
	public class ShowInvalidHashSumDialogCommand extends ViewCommand<OperationsView> {
		public final Action0 message;

		ShowInvalidHashSumDialogCommand(Action0 message) {
			super("showInvalidHashSumDialog", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showInvalidHashSumDialog(message);
		}
	}

	@Override
	public void showInvalidHashSumDialog(Action0 message) {
		ViewOperationsDispatcher.ShowInvalidHashSumDialogCommand command =
				new ViewOperationsDispatcher.ShowInvalidHashSumDialogCommand(message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showInvalidHashSumDialog(message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Takes title and message strings, like the dismiss command below. Both are one-execution
	 * commands that are only appended to the queue, so queuing one never removes the other.
	 */
	public class ShowErrorDismissDialogCommand extends ViewCommand<OperationsView> {
		public final String title;
		public final String message;

		ShowErrorDismissDialogCommand(String title, String message) {
			super("showErrorDismissDialog", OneExecutionStateStrategy.class);
			this.title = title;
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showErrorDismissDialog(title, message);
		}
	}

	@Override
	public void showErrorDismissDialog(String title, String message) {
		ViewOperationsDispatcher.ShowErrorDismissDialogCommand command =
				new ViewOperationsDispatcher.ShowErrorDismissDialogCommand(title, message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showErrorDismissDialog(title, message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Plain dismiss variant. A replay calls showDismissDialog with the saved title and message, in
	 * that order.
	 */
	public class ShowDismissDialogCommand extends ViewCommand<OperationsView> {
		public final String title;
		public final String message;

		ShowDismissDialogCommand(String title, String message) {
			super("showDismissDialog", OneExecutionStateStrategy.class);
			this.title = title;
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showDismissDialog(title, message);
		}
	}

	@Override
	public void showDismissDialog(String title, String message) {
		ViewOperationsDispatcher.ShowDismissDialogCommand command =
				new ViewOperationsDispatcher.ShowDismissDialogCommand(title, message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showDismissDialog(title, message);
		mViewCommands.afterApply(command);
	}

	/**
	 * As a one-execution command, a hide can sit in the queue after a queued show command. Replay
	 * runs them in queue order, so a hide issued after a show is applied after it.
	 */
	public class HideUsbPermissionDialogCommand extends ViewCommand<OperationsView> {

		HideUsbPermissionDialogCommand() {
			super("hideUsbPermissionDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.hideUsbPermissionDialog();
		}
	}

	@Override
	public void hideUsbPermissionDialog() {
		ViewOperationsDispatcher.HideUsbPermissionDialogCommand command =
				new ViewOperationsDispatcher.HideUsbPermissionDialogCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.hideUsbPermissionDialog();
		mViewCommands.afterApply(command);
	}

	public class ShowUsbPermissionDialogCommand extends ViewCommand<OperationsView> {
		/**
		 * The boolean and the two Action0 values are passed to the view unchanged.
		 */
		public final boolean enabled;
		public final Action0 title;
		public final Action0 message;

		ShowUsbPermissionDialogCommand(boolean enabled, Action0 title, Action0 message) {
			super("showUsbPermissionDialog", OneExecutionStateStrategy.class);
			this.enabled = enabled;
			this.title = title;
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showUsbPermissionDialog(enabled, title, message);
		}
	}

	@Override
	public void showUsbPermissionDialog(boolean enabled, Action0 title, Action0 message) {
		ViewOperationsDispatcher.ShowUsbPermissionDialogCommand command =
				new ViewOperationsDispatcher.ShowUsbPermissionDialogCommand(enabled, title, message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showUsbPermissionDialog(enabled, title, message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Unlike most dialog commands here, this command and the error dialog below use
	 * AddToEndSingleStrategy. The last call stays queued and is shown again to any view that
	 * attaches later, until another call of the same method replaces it.
	 */
	public class ShowNoDataAccessDialogCommand extends ViewCommand<OperationsView> {
		public final DialogError error;
		public final Action0 message;

		ShowNoDataAccessDialogCommand(DialogError error, Action0 message) {
			super("showNoDataAccessDialog", AddToEndSingleStrategy.class);
			this.error = error;
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showNoDataAccessDialog(error, message);
		}
	}

	@Override
	public void showNoDataAccessDialog(DialogError error, Action0 message) {
		ViewOperationsDispatcher.ShowNoDataAccessDialogCommand command =
				new ViewOperationsDispatcher.ShowNoDataAccessDialogCommand(error, message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showNoDataAccessDialog(error, message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Same strategy as the no-data dialog above. The DialogError and the Action0 are stored
	 * together, so a replay reproduces the exact pair from the latest call.
	 */
	public class ShowErrorDialogCommand extends ViewCommand<OperationsView> {
		public final DialogError error;
		public final Action0 message;

		ShowErrorDialogCommand(DialogError error, Action0 message) {
			super("showErrorDialog", AddToEndSingleStrategy.class);
			this.error = error;
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showErrorDialog(error, message);
		}
	}

	@Override
	public void showErrorDialog(DialogError error, Action0 message) {
		ViewOperationsDispatcher.ShowErrorDialogCommand command =
				new ViewOperationsDispatcher.ShowErrorDialogCommand(error, message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showErrorDialog(error, message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Kept under AddToEndSingleStrategy, so after delivery the close request stays queued, and a
	 * view attaching later also receives closeApp.
	 */
	public class CloseAppCommand extends ViewCommand<OperationsView> {

		CloseAppCommand() {
			super("closeApp", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.closeApp();
		}
	}

	@Override
	public void closeApp() {
		ViewOperationsDispatcher.CloseAppCommand command = new ViewOperationsDispatcher.CloseAppCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.closeApp();
		mViewCommands.afterApply(command);
	}

	/**
	 * Keeps only the latest LanguageItem queued, so a view attached later is updated to the newest
	 * language and not to each earlier one.
	 */
	public class UpdateLanguageCommand extends ViewCommand<OperationsView> {
		public final LanguageItem language;

		UpdateLanguageCommand(LanguageItem language) {
			super("updateLanguage", AddToEndSingleStrategy.class);
			this.language = language;
		}

		@Override
		public void apply(OperationsView view) {
			view.updateLanguage(language);
		}
	}

	@Override
	public void updateLanguage(LanguageItem language) {
		ViewOperationsDispatcher.UpdateLanguageCommand command = new ViewOperationsDispatcher.UpdateLanguageCommand(language);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.updateLanguage(language);
		mViewCommands.afterApply(command);
	}

	/**
	 * Status updates are one-execution commands appended in order until delivered. Three updates
	 * issued with no view attached are all replayed in sequence, not just the last one.
	 */
	public class UpdateUpgradeStatusCommand extends ViewCommand<OperationsView> {
		public final UpgradeStatus status;
		public final String message;

		UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
			super("updateUpgradeStatus", OneExecutionStateStrategy.class);
			this.status = status;
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.updateUpgradeStatus(status, message);
		}
	}

	@Override
	public void updateUpgradeStatus(UpgradeStatus status, String message) {
		ViewOperationsDispatcher.UpdateUpgradeStatusCommand command =
				new ViewOperationsDispatcher.UpdateUpgradeStatusCommand(status, message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.updateUpgradeStatus(status, message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Unlike closeApp, closing the screen is one-execution, so it is not repeated for a view that
	 * attaches after delivery.
	 */
	public class CloseScreenCommand extends ViewCommand<OperationsView> {

		CloseScreenCommand() {
			super("closeScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.closeScreen();
		}
	}

	@Override
	public void closeScreen() {
		ViewOperationsDispatcher.CloseScreenCommand command = new ViewOperationsDispatcher.CloseScreenCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.closeScreen();
		mViewCommands.afterApply(command);
	}

	/**
	 * Launcher and welcome navigation both use AddToEndSingleStrategy. The newest request stays
	 * queued and replays on each later attach.
	 */
	public class TryOpenLauncherScreenCommand extends ViewCommand<OperationsView> {

		TryOpenLauncherScreenCommand() {
			super("tryOpenLauncherScreen", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.tryOpenLauncherScreen();
		}
	}

	@Override
	public void tryOpenLauncherScreen() {
		ViewOperationsDispatcher.TryOpenLauncherScreenCommand command =
				new ViewOperationsDispatcher.TryOpenLauncherScreenCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.tryOpenLauncherScreen();
		mViewCommands.afterApply(command);
	}

	public class OpenWelcomeScreenCommand extends ViewCommand<OperationsView> {

		OpenWelcomeScreenCommand() {
			super("openWelcomeScreen", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.openWelcomeScreen();
		}
	}

	@Override
	public void openWelcomeScreen() {
		ViewOperationsDispatcher.OpenWelcomeScreenCommand command = new ViewOperationsDispatcher.OpenWelcomeScreenCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.openWelcomeScreen();
		mViewCommands.afterApply(command);
	}

	/**
	 * Queued separately from any connection-failed show request. The latest copy stays queued
	 * after delivery.
	 */
	public class DisableConnectionFailedDialogCommand extends ViewCommand<OperationsView> {

		DisableConnectionFailedDialogCommand() {
			super("disableConnectionFailedDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.disableConnectionFailedDialog();
		}
	}

	@Override
	public void disableConnectionFailedDialog() {
		ViewOperationsDispatcher.DisableConnectionFailedDialogCommand command =
				new ViewOperationsDispatcher.DisableConnectionFailedDialogCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.disableConnectionFailedDialog();
		mViewCommands.afterApply(command);
	}

	/**
	 * Kept apart from ShowIncorrectDateDialogCommand. On replay both the latest show and the
	 * latest disable can be applied, in the order they were last queued.
	 */
	public class DisableIncorrectDateDialogCommand extends ViewCommand<OperationsView> {

		DisableIncorrectDateDialogCommand() {
			super("disableIncorrectDateDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.disableIncorrectDateDialog();
		}
	}

	@Override
	public void disableIncorrectDateDialog() {
		ViewOperationsDispatcher.DisableIncorrectDateDialogCommand command =
				new ViewOperationsDispatcher.DisableIncorrectDateDialogCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.disableIncorrectDateDialog();
		mViewCommands.afterApply(command);
	}

	/**
	 * Holds the Action0 for the incorrect-date dialog. Its latest copy persists in the queue
	 * alongside the matching disable command.
	 */
	public class ShowIncorrectDateDialogCommand extends ViewCommand<OperationsView> {
		public final Action0 message;

		ShowIncorrectDateDialogCommand(Action0 message) {
			super("showIncorrectDateDialog", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(OperationsView view) {
			view.showIncorrectDateDialog(message);
		}
	}

	@Override
	public void showIncorrectDateDialog(Action0 message) {
		ViewOperationsDispatcher.ShowIncorrectDateDialogCommand command =
				new ViewOperationsDispatcher.ShowIncorrectDateDialogCommand(message);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showIncorrectDateDialog(message);
		mViewCommands.afterApply(command);
	}

	/**
	 * Same pairing as the date dialog: the disable command and the show command below keep their
	 * own queued copies.
	 */
	public class DisableIncorrectVersionDialogCommand extends ViewCommand<OperationsView> {

		DisableIncorrectVersionDialogCommand() {
			super("disableIncorrectVersionDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.disableIncorrectVersionDialog();
		}
	}

	@Override
	public void disableIncorrectVersionDialog() {
		ViewOperationsDispatcher.DisableIncorrectVersionDialogCommand command =
				new ViewOperationsDispatcher.DisableIncorrectVersionDialogCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.disableIncorrectVersionDialog();
		mViewCommands.afterApply(command);
	}

	/**
	 * The two Action0 values reach the view in the order given: firstMessage, then secondMessage.
	 */
	public class ShowIncorrectVersionDialogCommand extends ViewCommand<OperationsView> {
		public final Action0 firstMessage;
		public final Action0 secondMessage;

		ShowIncorrectVersionDialogCommand(Action0 firstMessage, Action0 secondMessage) {
			super("showIncorrectVersionDialog", AddToEndSingleStrategy.class);
			this.firstMessage = firstMessage;
			this.secondMessage = secondMessage;
		}

		@Override
		public void apply(OperationsView view) {
			view.showIncorrectVersionDialog(firstMessage, secondMessage);
		}
	}

	@Override
	public void showIncorrectVersionDialog(Action0 firstMessage, Action0 secondMessage) {
		ViewOperationsDispatcher.ShowIncorrectVersionDialogCommand command =
				new ViewOperationsDispatcher.ShowIncorrectVersionDialogCommand(firstMessage, secondMessage);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showIncorrectVersionDialog(firstMessage, secondMessage);
		mViewCommands.afterApply(command);
	}

	/**
	 * Carries the url string to the view as it is; no parsing or checking happens here.
	 */
	public class OpenStoreCommand extends ViewCommand<OperationsView> {
		public final String url;

		OpenStoreCommand(String url) {
			super("openStore", AddToEndSingleStrategy.class);
			this.url = url;
		}

		@Override
		public void apply(OperationsView view) {
			view.openStore(url);
		}
	}

	@Override
	public void openStore(String url) {
		ViewOperationsDispatcher.OpenStoreCommand command = new ViewOperationsDispatcher.OpenStoreCommand(url);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.openStore(url);
		mViewCommands.afterApply(command);
	}

	/**
	 * Tagged "back", yet its apply calls bindNotificationsService, which is the method below that
	 * creates it.
	 */
	public class BackCommand extends ViewCommand<OperationsView> {

		BackCommand() {
			super("back", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(OperationsView view) {
			view.bindNotificationsService();
		}
	}

	/**
	 * Dispatches through BackCommand, so the queued entry's class and tag both differ from this
	 * method's name; trace this call through BackCommand.
	 */
	@Override
	public void bindNotificationsService() {
		ViewOperationsDispatcher.BackCommand command = new ViewOperationsDispatcher.BackCommand();
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.bindNotificationsService();
		mViewCommands.afterApply(command);
	}

	/**
	 * Holds two counts for showErrorDialog(int, int). It is a separate class from the
	 * DialogError-based ShowErrorDialogCommand, and its tag differs from the method it replays.
	 */
	public class ShowTasksNotAnsweredDialogCommand extends ViewCommand<OperationsView> {
		public final int answeredCount;
		public final int totalCount;

		ShowTasksNotAnsweredDialogCommand(int answeredCount, int totalCount) {
			super("showTasksNotAnsweredDialog", AddToEndSingleStrategy.class);
			this.answeredCount = answeredCount;
			this.totalCount = totalCount;
		}

		@Override
		public void apply(OperationsView view) {
			view.showErrorDialog(answeredCount, totalCount);
		}
	}

	/**
	 * Count-based overload of showErrorDialog. For example, (3, 5) is queued, sent to each view as
	 * showErrorDialog(3, 5), and stays queued for later attaches under AddToEndSingleStrategy.
	 */
	@Override
	public void showErrorDialog(int answeredCount, int totalCount) {
		ViewOperationsDispatcher.ShowTasksNotAnsweredDialogCommand command =
				new ViewOperationsDispatcher.ShowTasksNotAnsweredDialogCommand(answeredCount, totalCount);
		mViewCommands.beforeApply(command);

		if (mViews == null || mViews.isEmpty()) return;

		for (OperationsView view : mViews)
			view.showErrorDialog(answeredCount, totalCount);
		mViewCommands.afterApply(command);
	}
}
