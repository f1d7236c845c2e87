/*
 * Tells the MVP library how to fill LetterBoxDialog's presenter field, using one local binding
 * with no tag. The presenter comes from the dialog's own createPresenter and is cast and stored
 * back into that field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class LetterBoxDialogBinder extends PresenterBinder<LetterBoxDialog> {

    @Override
    public List<PresenterField<LetterBoxDialog>> getPresenterFields() {
        List<PresenterField<LetterBoxDialog>> fields = new ArrayList<PresenterField<LetterBoxDialog>>(1);
        fields.add(new LetterBoxPresenterBinding());
        return fields;
    }

    public class LetterBoxPresenterBinding extends PresenterField<LetterBoxDialog> {

        public LetterBoxPresenterBinding() {
            // The arguments are the field name, the presenter type, no tag and the presenter
            // class; the name matches the field assigned in bind.
            super("presenter", PresenterType.LOCAL, null, LetterBoxPresenter.class);
        }

        @Override
        public void bind(LetterBoxDialog component, MvpPresenter presenter) {
            // The cast relies on providePresenter having built a LetterBoxPresenter.
            component.presenter = (LetterBoxPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LetterBoxDialog component) {
            return component.createPresenter();
        }
    }
}
