/*
 * Returns a new CloneChooseDestinationDialogViewMulticaster on every getViewState call, so each
 * request gets its own view state instance.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CloneChooseDestinationDialogComponent extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new CloneChooseDestinationDialogViewMulticaster();
	}
}
