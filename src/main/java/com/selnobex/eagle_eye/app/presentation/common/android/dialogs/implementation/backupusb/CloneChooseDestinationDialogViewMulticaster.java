package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Queues each view command and applies it to every attached view. */
public class CloneChooseDestinationDialogViewMulticaster extends com.b.a.b.a_2<CloneDestinationView> implements CloneDestinationView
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
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty())
		{
			for(CloneDestinationView view : this.b)
			{
				view.setSelectedSource(source);
			}
			this.a.b(command);
		}
	}

	@Override
	public void setPositiveEnabled(boolean enabled)
	{
		ChangePositiveButtonEnabledEvent command = new ChangePositiveButtonEnabledEvent(enabled);
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty())
		{
			for(CloneDestinationView view : this.b)
			{
				view.setPositiveEnabled(enabled);
			}
			this.a.b(command);
		}
	}

	/**
	 * The command keeps the flag so that apply() can apply the same value to a view later.
	 */
	public class ChangePositiveButtonEnabledEvent extends com.b.a.b.b_2<CloneDestinationView>
	{
		public final boolean positiveButtonEnabled;

		ChangePositiveButtonEnabledEvent(boolean positiveButtonEnabled)
		{
			super("changePositiveButtonEnabled", com.b.a.b.a.c_2.class);
			this.positiveButtonEnabled = positiveButtonEnabled;
		}

		@Override
		public void a(CloneDestinationView view)
		{
			view.setPositiveEnabled(this.positiveButtonEnabled);
		}
	}

	public class ShowSelectedUsbDriveEvent extends com.b.a.b.b_2<CloneDestinationView>
	{
		public final OpenableSource source;

		ShowSelectedUsbDriveEvent(OpenableSource source)
		{
			// source is stored and passed on as given, with no null check.
			super("showSelectedUsbDrive", com.b.a.b.a.c_2.class);
			this.source = source;
		}

		@Override
		public void a(CloneDestinationView view)
		{
			view.setSelectedSource(this.source);
		}
	}
}
