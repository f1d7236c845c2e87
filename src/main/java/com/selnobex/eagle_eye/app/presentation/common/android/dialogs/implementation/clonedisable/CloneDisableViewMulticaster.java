package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Queues each view command and applies it to every attached view. */
public class CloneDisableViewMulticaster extends MvpViewState<CloneDisableView> implements CloneDisableView
{
	public CloneDisableViewMulticaster()
	{
	}

	@Override
	public void enablePositiveButton()
	{
		CloneDisableViewMulticaster.EnablePositiveButtonEvent command = new CloneDisableViewMulticaster.EnablePositiveButtonEvent();
		mViewCommands.beforeApply(command);
		// With no view attached, only beforeApply sees the command. afterApply runs after every attached view has
		// been updated.
		if(mViews != null && !mViews.isEmpty())
		{
			for(CloneDisableView view : mViews)
			{
				view.enablePositiveButton();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void disablePositiveButton()
	{
		CloneDisableViewMulticaster.DisablePositiveButtonEvent command = new CloneDisableViewMulticaster.DisablePositiveButtonEvent();
		mViewCommands.beforeApply(command);
		if(mViews != null && !mViews.isEmpty())
		{
			for(CloneDisableView view : mViews)
			{
				view.disablePositiveButton();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showDevices(List<FileSource> devices)
	{
		CloneDisableViewMulticaster.ShowDevicesEvent command = new CloneDisableViewMulticaster.ShowDevicesEvent(devices);
		mViewCommands.beforeApply(command);
		if(mViews != null && !mViews.isEmpty())
		{
			for(CloneDisableView view : mViews)
			{
				view.showDevices(devices);
			}
			mViewCommands.afterApply(command);
		}
	}

	public class DisablePositiveButtonEvent extends ViewCommand<CloneDisableView>
	{
		DisablePositiveButtonEvent()
		{
			// Enable and disable share this tag under ReplaceStrategy. Keep both strings identical
			// so they are handled as one command.
			super("CloneDisableView::disable_button_enabled", ReplaceStrategy.class);
		}

		@Override
		public void apply(CloneDisableView view)
		{
			view.disablePositiveButton();
		}
	}

	public class EnablePositiveButtonEvent extends ViewCommand<CloneDisableView>
	{
		EnablePositiveButtonEvent()
		{
			// Same tag as DisablePositiveButtonEvent; changing only one of them separates the two
			// button states.
			super("CloneDisableView::disable_button_enabled", ReplaceStrategy.class);
		}

		@Override
		public void apply(CloneDisableView view)
		{
			view.enablePositiveButton();
		}
	}

	public class ShowDevicesEvent extends ViewCommand<CloneDisableView>
	{
		/**
		 * Holds the list as given, not a copy; the presenter passes a fresh list on each call.
		 */
		public final List<FileSource> devices;

		ShowDevicesEvent(List<FileSource> devices)
		{
			// The tag differs from the method name showDevices; only this string identifies the
			// command.
			super("showSelectedDevices", OneExecutionStateStrategy.class);
			this.devices = devices;
		}

		@Override
		public void apply(CloneDisableView view)
		{
			view.showDevices(this.devices);
		}
	}
}
