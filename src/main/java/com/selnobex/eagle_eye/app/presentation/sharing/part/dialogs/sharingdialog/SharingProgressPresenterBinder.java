/*
 * Tells the Moxy framework that SharingProgressDialog has a single presenter field named
 * "presenter". The presenter is LOCAL and has no tag. Moxy calls providePresenter, which runs the
 * dialog's createPresenter, and then bind, which stores the result in the dialog's package-private
 * field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SharingProgressPresenterBinder extends PresenterBinder<SharingProgressDialog> {
    @Override
    public List<PresenterField<SharingProgressDialog>> getPresenterFields() {
        List<PresenterField<SharingProgressDialog>> presenters = new ArrayList<>(1);
        presenters.add(new SharingProgressPresenterBinder.PresenterFieldBinding());
        return presenters;
    }

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // The field name, the LOCAL type, the null tag and the class together say which
            // presenter is attached to the dialog.
            super("presenter", PresenterType.LOCAL, (String)null, SocialShareDialogPresenter.class);
        }

        @Override
        public void bind(Object object, MvpPresenter presenter) {
            this.assignPresenter((SharingProgressDialog)object, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object object) {
            return this.createPresenter((SharingProgressDialog)object);
        }

        public void assignPresenter(SharingProgressDialog target, MvpPresenter value) {
            target.presenter = (SocialShareDialogPresenter) value;
        }

        public MvpPresenter<?> createPresenter(SharingProgressDialog target) {
            return target.createPresenter();
        }
    }
}
