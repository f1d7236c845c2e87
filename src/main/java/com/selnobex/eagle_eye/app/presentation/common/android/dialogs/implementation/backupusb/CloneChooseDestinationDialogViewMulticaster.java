package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Queues each view command and applies it to every attached view. */
public class CloneChooseDestinationDialogViewMulticaster extends MvpViewState<CloneDestinationView> implements CloneDestinationView
{
	public CloneChooseDestinationDialogViewMulticaster()
	{
	}

	@Override
	public void setSelectedSource(OpenableSource source)
	{
		ShowSelectedUsbDriveEvent command = new ShowSelectedUsbDriveEvent(source);
		// The command goes to a before any view sees it. With no view attached, the call stops
		// here and mViewCommands.afterApply is never reached.
		mViewCommands.beforeApply(command);
		if(mViews != null && !mViews.isEmpty())
		{
			for(CloneDestinationView view : mViews)
			{
				view.setSelectedSource(source);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void setPositiveEnabled(boolean enabled)
	{
		ChangePositiveButtonEnabledEvent command = new ChangePositiveButtonEnabledEvent(enabled);
		mViewCommands.beforeApply(command);
		if(mViews != null && !mViews.isEmpty())
		{
			for(CloneDestinationView view : mViews)
			{
				view.setPositiveEnabled(enabled);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * The command keeps the flag so that apply() can apply the same value to a view later.
	 */
	public class ChangePositiveButtonEnabledEvent extends ViewCommand<CloneDestinationView>
	{
		public final boolean positiveButtonEnabled;

		ChangePositiveButtonEnabledEvent(boolean positiveButtonEnabled)
		{
			super("changePositiveButtonEnabled", OneExecutionStateStrategy.class);
			this.positiveButtonEnabled = positiveButtonEnabled;
		}

		@Override
		public void apply(CloneDestinationView view)
		{
			view.setPositiveEnabled(this.positiveButtonEnabled);
		}
	}

	public class ShowSelectedUsbDriveEvent extends ViewCommand<CloneDestinationView>
	{
		public final OpenableSource source;

		ShowSelectedUsbDriveEvent(OpenableSource source)
		{
			// source is stored and passed on as given, with no null check.
			super("showSelectedUsbDrive", OneExecutionStateStrategy.class);
			this.source = source;
		}

		@Override
		public void apply(CloneDestinationView view)
		{
			view.setSelectedSource(this.source);
		}
	}
}
