/*
 * Tells Moxy how to fill CloneChooseDestinationDialog's presenter field with a
 * CloneDestinationPresenter. getPresenterFields returns a list holding one binding, tagged
 * "presenter", of type LOCAL and with no presenter id. providePresenter leaves creation to the
 * dialog's createPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CloneChooseDestinationDialogPresenterBinder extends PresenterBinder<CloneChooseDestinationDialog>
{
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<CloneChooseDestinationDialog>> getPresenterFields()
	{
		List<com.arellomobile.mvp.presenter.PresenterField<CloneChooseDestinationDialog>> bindings = new ArrayList<>(1);
		bindings.add(new CloneChooseDestinationDialogPresenterBinder.PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<CloneChooseDestinationDialog>
	{
		public PresenterBinding()
		{
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CloneDestinationPresenter.class);
		}

		@Override
		public void bind(CloneChooseDestinationDialog dialog, MvpPresenter presenter)
		{
			// The cast requires that Moxy supplies a CloneDestinationPresenter, and the dialog's
			// presenter field must be visible from this package.
			dialog.presenter = (CloneDestinationPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CloneChooseDestinationDialog dialog)
		{
			return dialog.createPresenter();
		}
	}
}
