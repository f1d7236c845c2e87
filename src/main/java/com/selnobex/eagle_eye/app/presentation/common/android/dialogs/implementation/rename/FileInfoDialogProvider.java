/*
 * Tells the Moxy binder how RenameDialogFragment gets its presenter. A single field entry, tagged
 * "presenter" with LOCAL type, asks the fragment's createPresenter() for the instance, and bind
 * stores the result back into the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class FileInfoDialogProvider extends PresenterBinder<RenameDialogFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<RenameDialogFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<RenameDialogFragment>>presenterBinders= new ArrayList<>(1);
        presenterBinders.add(new DialogPresenterBinder());
        return presenterBinders;
    }

    public class DialogPresenterBinder extends com.arellomobile.mvp.presenter.PresenterField<RenameDialogFragment> {
        public DialogPresenterBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, RenamePresenter.class);
        }

        @Override
        public void bind(RenameDialogFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast assumes the presenter passed in is the RenamePresenter that
            // providePresenter produced; any other type throws ClassCastException.
            target.presenter = (RenamePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(RenameDialogFragment target) {
            return target.createPresenter();
        }
    }
}
