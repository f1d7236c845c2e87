/*
 * Returns a new CloneDisableViewMulticaster on every getViewState call, giving each clone-disable
 * dialog request its own view state.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CloneDisableDialogComponent extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new CloneDisableViewMulticaster();
	}
}
