package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import com.registry.i;
import com.registry.m;

public class CloneChooseDestinationDialogComponent extends m
{
	@Override
	public com.b.a.b.a_2<? extends i> a()
	{
		// Each call creates a new multicaster; no instance is shared.
		return new CloneChooseDestinationDialogViewMulticaster();
	}
}
