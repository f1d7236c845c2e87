package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class CloneDisableDialogPresenterBinder extends j<CloneDisableDialog>
{
	@Override
	public List<com.b.a.a.a_2<CloneDisableDialog>> a()
	{
		List<com.b.a.a.a_2<CloneDisableDialog>> bindings = new ArrayList<>(1);
		bindings.add(new CloneDisableDialogPresenterBinder.PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends com.b.a.a.a_2<CloneDisableDialog>
	{
		public PresenterBinding()
		{
			// "presenter" must match the package-private field on CloneDisableDialog that a()
			// assigns.
			super("presenter", com.b.a.a.b_2.LOCAL, null, CloneDisableDialogPresenter.class);
		}

		@Override
		public void a(CloneDisableDialog dialog, g_2 presenter)
		{
			// The cast relies on b() returning createPresenter's result, which is a
			// CloneDisableDialogPresenter.
			dialog.presenter = (CloneDisableDialogPresenter)presenter;
		}

		@Override
		public g_2<?> b(CloneDisableDialog dialog)
		{
			return dialog.createPresenter();
		}
	}
}
