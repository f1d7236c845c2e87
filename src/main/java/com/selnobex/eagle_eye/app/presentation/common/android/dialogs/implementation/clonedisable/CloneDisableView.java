package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.registry.i;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

import java.util.List;

interface CloneDisableView extends i
{
	void enablePositiveButton();

	void disablePositiveButton();

	void showDevices(List<FileSource> devices);
}
