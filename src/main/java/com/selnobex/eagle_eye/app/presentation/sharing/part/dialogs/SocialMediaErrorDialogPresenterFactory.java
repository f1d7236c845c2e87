/*
 * Moxy PresenterBinder for SocialMediaErrorDialog. It declares one LOCAL presenter field of type
 * ActionsPresenter, which Moxy creates through the dialog's createPresenter and stores under the
 * dialog's getPresenterTag. bind then assigns it to the dialog's package-private presenter field.
 * The field's name must stay "presenter" to match the dialog.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaErrorDialogPresenterFactory extends PresenterBinder<SocialMediaErrorDialog> {

    @Override
    public List<PresenterField<SocialMediaErrorDialog>> getPresenterFields() {
        // The capacity is 1 because exactly one presenter field is declared.
        List<PresenterField<SocialMediaErrorDialog>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new ErrorDialogPresenterField());
        return presenterFields;
    }

    public class ErrorDialogPresenterField extends PresenterField<SocialMediaErrorDialog> {
        public ErrorDialogPresenterField() {
            // The arguments are the field name, the LOCAL scope, a null presenter id, and the
            // presenter class.
            super("presenter", PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        @Override
        public void bind(SocialMediaErrorDialog target, MvpPresenter presenter) {
            target.presenter = ((ActionsPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialMediaErrorDialog target) {
            return target.createPresenter();
        }

        @Override
        public String getTag(SocialMediaErrorDialog target) {
            // String.valueOf turns a null tag into the text "null" rather than passing null on.
            return String.valueOf(target.getPresenterTag());
        }
    }
}
