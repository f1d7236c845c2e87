package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.registry.i;
import com.registry.m;

public class CloneDisableDialogComponent extends m
{
	@Override
	public com.b.a.b.a_2<? extends i> a()
	{
		return new CloneDisableViewMulticaster();
	}
}
