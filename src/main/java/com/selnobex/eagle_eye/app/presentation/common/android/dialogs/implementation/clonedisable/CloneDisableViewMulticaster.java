/*
 * Implements CloneDisableView by wrapping each call in a command object that stores its arguments.
 * Each method passes the command to a.a. When b holds any views, it then forwards the same call to
 * each of them, and only after that passes the command to a.b. A command's a(view) repeats the
 * stored call on the given view.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Queues each view command and applies it to every attached view. */
public class CloneDisableViewMulticaster extends com.b.a.b.a_2<CloneDisableView> implements CloneDisableView
{
	public CloneDisableViewMulticaster()
	{
	}

	@Override
	public void enablePositiveButton()
	{
		CloneDisableViewMulticaster.EnablePositiveButtonEvent command = new CloneDisableViewMulticaster.EnablePositiveButtonEvent();
		this.a.a(command);
		// With no view attached, only beforeApply sees the command. afterApply runs after every attached view has
		// been updated.
		if(this.b != null && !this.b.isEmpty())
		{
			for(CloneDisableView view : this.b)
			{
				view.enablePositiveButton();
			}
			this.a.b(command);
		}
	}

	@Override
	public void disablePositiveButton()
	{
		CloneDisableViewMulticaster.DisablePositiveButtonEvent command = new CloneDisableViewMulticaster.DisablePositiveButtonEvent();
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty())
		{
			for(CloneDisableView view : this.b)
			{
				view.disablePositiveButton();
			}
			this.a.b(command);
		}
	}

	@Override
	public void showDevices(List<FileSource> devices)
	{
		CloneDisableViewMulticaster.ShowDevicesEvent command = new CloneDisableViewMulticaster.ShowDevicesEvent(devices);
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty())
		{
			for(CloneDisableView view : this.b)
			{
				view.showDevices(devices);
			}
			this.a.b(command);
		}
	}

	public class DisablePositiveButtonEvent extends com.b.a.b.b_2<CloneDisableView>
	{
		DisablePositiveButtonEvent()
		{
			// Uses the same tag string as EnablePositiveButtonEvent. The two commands differ only
			// in which view method a(view) calls.
			super("CloneDisableView::disable_button_enabled", ReplaceStrategy.class);
		}

		@Override
		public void a(CloneDisableView view)
		{
			view.disablePositiveButton();
		}
	}

	public class EnablePositiveButtonEvent extends com.b.a.b.b_2<CloneDisableView>
	{
		EnablePositiveButtonEvent()
		{
			super("CloneDisableView::disable_button_enabled", ReplaceStrategy.class);
		}

		@Override
		public void a(CloneDisableView view)
		{
			view.enablePositiveButton();
		}
	}

	public class ShowDevicesEvent extends com.b.a.b.b_2<CloneDisableView>
	{
		/**
		 * Holds the caller's list reference without copying it, so a later change to that list
		 * also shows when a(view) runs.
		 */
		public final List<FileSource> devices;

		ShowDevicesEvent(List<FileSource> devices)
		{
			// Unlike the button commands, this one uses its own tag and c_2 instead of
			// ReplaceStrategy.
			super("showSelectedDevices", com.b.a.b.a.c_2.class);
			this.devices = devices;
		}

		@Override
		public void a(CloneDisableView view)
		{
			view.showDevices(this.devices);
		}
	}
}
