package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds InputDialog's presenter field; the cast in a() fails if createPresenter returns anything
 * other than an InputPresenter.
 */
public class CloneSelectionPresenterBinder extends j<InputDialog>
{
	@Override
	public List<com.b.a.a.a_2<InputDialog>> a()
	{
		List<com.b.a.a.a_2<InputDialog>> bindings = new ArrayList<>(1);
		bindings.add(new CloneSelectionPresenterBinder.PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends com.b.a.a.a_2<InputDialog>
	{
		public PresenterBinding()
		{
			super("presenter", com.b.a.a.b_2.LOCAL, null, InputPresenter.class);
		}

		@Override
		public void a(InputDialog dialog, g_2 presenter)
		{
			dialog.presenter = (InputPresenter)presenter;
		}

		@Override
		public g_2<?> b(InputDialog dialog)
		{
			return dialog.createPresenter();
		}
	}
}
