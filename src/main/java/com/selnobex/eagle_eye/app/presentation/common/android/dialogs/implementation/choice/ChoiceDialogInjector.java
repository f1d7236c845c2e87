/*
 * Tells the MVP library how to attach a ChoicePresenter to a ChoiceDialog's presenter field.
 * getPresenterFields returns one DialogPresenterField. Its untyped bind, providePresenter and
 * getTag each cast the target and hand off to the dialog. newPresenter builds the presenter, the
 * tag comes from the dialog's getPresenterTag, and bind stores the presenter in the dialog's
 * package-visible field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialogInjector extends PresenterBinder<ChoiceDialog> {

    @Override
    public List<PresenterField<ChoiceDialog>> getPresenterFields() {
        List<PresenterField<ChoiceDialog>> fields =
                new ArrayList<PresenterField<ChoiceDialog>>(1);
        fields.add(new DialogPresenterField());

        return fields;
    }

    public class DialogPresenterField
            extends PresenterField {
        // Untyped entry points of the field contract, forwarding to the typed methods below
        @Override
        public String getTag(Object target) {
            return getTag((ChoiceDialog) target);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ChoiceDialog) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((ChoiceDialog) target);
        }

        public DialogPresenterField() {
            // Describes a LOCAL presenter of class ChoicePresenter. The first argument matches the
            // name of the dialog's field.
            super("presenter", PresenterType.LOCAL, null, ChoicePresenter.class);
        }

        public void setPresenter(ChoiceDialog target,
                                 MvpPresenter presenter) {
            target.presenter = (ChoicePresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(ChoiceDialog target) {
            return target.newPresenter();
        }

        /**
         * String.valueOf turns a null dialog tag into the text "null" instead of returning null.
         */
        public String getTag(ChoiceDialog target) {
            return String.valueOf(target.getPresenterTag());
        }
    }
}
