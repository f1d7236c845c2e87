package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Adds nothing to MvpViewState; the interface has no methods to implement.
 */
public class CloneSelectionViewHolder extends com.b.a.b.a_2<CloneSelectionView> implements CloneSelectionView
{
	public CloneSelectionViewHolder()
	{
	}
}
