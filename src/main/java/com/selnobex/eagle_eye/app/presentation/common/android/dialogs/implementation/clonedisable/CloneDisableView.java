/*
 * View contract between CloneDisableDialogPresenter and the dialog: switching the positive button
 * on or off and passing on devices to show.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

import java.util.List;

interface CloneDisableView extends MvpView
{
	void enablePositiveButton();

	void disablePositiveButton();

	void showDevices(List<FileSource> devices);
}
