/*
 * Tells Moxy how to fill InputDialog's presenter field with an InputPresenter, through one LOCAL
 * binding tagged "presenter" with no presenter id. providePresenter asks the dialog's
 * createPresenter for a new one. bind casts what Moxy supplies to InputPresenter and stores it in
 * dialog.presenter, so a presenter of any other class would fail that cast.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CloneSelectionPresenterBinder extends PresenterBinder<InputDialog>
{
	@Override
	public List<com.arellomobile.mvp.presenter.PresenterField<InputDialog>> getPresenterFields()
	{
		List<com.arellomobile.mvp.presenter.PresenterField<InputDialog>> bindings = new ArrayList<>(1);
		bindings.add(new CloneSelectionPresenterBinder.PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<InputDialog>
	{
		public PresenterBinding()
		{
			super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InputPresenter.class);
		}

		@Override
		public void bind(InputDialog dialog, MvpPresenter presenter)
		{
			dialog.presenter = (InputPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(InputDialog dialog)
		{
			return dialog.createPresenter();
		}
	}
}
