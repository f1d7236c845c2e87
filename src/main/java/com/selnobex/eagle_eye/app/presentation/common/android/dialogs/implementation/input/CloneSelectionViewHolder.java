package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

/**
 * Adds nothing to a_2; the interface has no methods to implement.
 */
public class CloneSelectionViewHolder extends com.b.a.b.a_2<CloneSelectionView> implements CloneSelectionView
{
	public CloneSelectionViewHolder()
	{
	}
}
