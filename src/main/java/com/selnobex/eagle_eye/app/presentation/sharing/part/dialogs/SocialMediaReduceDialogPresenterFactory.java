/*
 * Moxy PresenterBinder for SocialMediaReduceDialog. It declares one LOCAL ActionsPresenter field
 * named "presenter". Moxy obtains it through the dialog's createPresenter and keeps it under
 * getPresenterTag. bind writes it into the dialog's package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaReduceDialogPresenterFactory extends PresenterBinder<SocialMediaReduceDialog> {

    @Override
    public List<PresenterField<SocialMediaReduceDialog>> getPresenterFields() {
        // Sized for the single presenter field declared below.
        List<PresenterField<SocialMediaReduceDialog>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new ReduceDialogPresenterField());
        return presenterFields;
    }

    public class ReduceDialogPresenterField extends PresenterField<SocialMediaReduceDialog> {
        public ReduceDialogPresenterField() {
            // The arguments are the field name, the LOCAL scope, a null presenter id, and the
            // presenter class.
            super("presenter", PresenterType.LOCAL, null, ActionsPresenter.class);
        }

        @Override
        public void bind(SocialMediaReduceDialog target, MvpPresenter presenter) {
            target.presenter = ((ActionsPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialMediaReduceDialog target) {
            return target.createPresenter();
        }

        @Override
        public String getTag(SocialMediaReduceDialog target) {
            // String.valueOf guards against a null tag by turning it into "null".
            return String.valueOf(target.getPresenterTag());
        }
    }
}
