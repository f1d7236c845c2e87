/*
 * Tells Moxy how to fill CloneDisableDialog's presenter field through one LOCAL binding tagged
 * "presenter", with no presenter id. providePresenter gets a new presenter from the dialog's
 * createPresenter, so the presenter keeps whatever devicesAction the dialog holds at that moment.
 * bind casts the supplied presenter and stores it in dialog.presenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CloneDisableDialogPresenterBinder extends PresenterBinder<CloneDisableDialog>
{
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<CloneDisableDialog>> getPresenterFields()
	{
		List<com.arellomobile.mvp.presenter.PresenterField<CloneDisableDialog>> bindings = new ArrayList<>(1);
		bindings.add(new CloneDisableDialogPresenterBinder.PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<CloneDisableDialog>
	{
		public PresenterBinding()
		{
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CloneDisableDialogPresenter.class);
		}

		@Override
		public void bind(CloneDisableDialog dialog, MvpPresenter presenter)
		{
			dialog.presenter = (CloneDisableDialogPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CloneDisableDialog dialog)
		{
			return dialog.createPresenter();
		}
	}
}
