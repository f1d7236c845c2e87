package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the dialog's non-private presenter field. The field name "presenter" and the
 * CloneDestinationPresenter type given below must match the dialog.
 */
public class CloneChooseDestinationDialogPresenterBinder extends j<CloneChooseDestinationDialog>
{
	@Override
	public List<com.b.a.a.a_2<CloneChooseDestinationDialog>> a()
	{
		List<com.b.a.a.a_2<CloneChooseDestinationDialog>> bindings = new ArrayList<>(1);
		bindings.add(new CloneChooseDestinationDialogPresenterBinder.PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends com.b.a.a.a_2<CloneChooseDestinationDialog>
	{
		public PresenterBinding()
		{
			super("presenter", com.b.a.a.b_2.LOCAL, null, CloneDestinationPresenter.class);
		}

		@Override
		public void a(CloneChooseDestinationDialog dialog, g_2 presenter)
		{
			dialog.presenter = (CloneDestinationPresenter)presenter;
		}

		@Override
		public g_2<?> b(CloneChooseDestinationDialog dialog)
		{
			// The value returned here is later cast in a(), so createPresenter must return a
			// CloneDestinationPresenter.
			return dialog.createPresenter();
		}
	}
}
