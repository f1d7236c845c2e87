package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binder that fills RenameDialogFragment.presenter, which is why the list is
 * sized for one entry.
 */
public class FileInfoDialogProvider extends j<RenameDialogFragment> {
    @Override
    public List<com.b.a.a.a_2<RenameDialogFragment>> a() {
        List<com.b.a.a.a_2<RenameDialogFragment>>presenterBinders= new ArrayList<>(1);
        presenterBinders.add(new DialogPresenterBinder());
        return presenterBinders;
    }

    /**
     * Bound under the tag "presenter". The cast in a() assumes that createPresenter() on the
     * fragment returns a RenamePresenter.
     */
    public class DialogPresenterBinder extends com.b.a.a.a_2<RenameDialogFragment> {
        public DialogPresenterBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, RenamePresenter.class);
        }

        @Override
        public void a(RenameDialogFragment target, com.b.a.g_2 presenter) {
            target.presenter = (RenamePresenter) presenter;
        }

        @Override
        public com.b.a.g_2<?> b(RenameDialogFragment target) {
            return target.createPresenter();
        }
    }
}
