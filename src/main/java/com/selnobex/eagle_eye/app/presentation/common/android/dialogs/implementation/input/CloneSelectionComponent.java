/*
 * Returns a new CloneSelectionViewHolder on every getViewState call. That view state has no
 * commands, since CloneSelectionView declares no methods.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CloneSelectionComponent extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new CloneSelectionViewHolder();
	}
}
