package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

import com.registry.i;
import com.registry.m;

public class CloneSelectionComponent extends m
{
	@Override
	public com.b.a.b.a_2<? extends i> a()
	{
		// Returns a new holder on each call; CloneSelectionView declares no commands to relay.
		return new CloneSelectionViewHolder();
	}
}
