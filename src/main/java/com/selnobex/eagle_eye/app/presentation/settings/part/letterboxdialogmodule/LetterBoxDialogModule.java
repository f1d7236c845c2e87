/*
 * Tells the MVP library how to fill FirmwareSettingsDialog's presenter field, using one local
 * binding with no tag for FirmwareSettingsPresenter. The instance comes from the dialog's
 * providePresenter and is cast and stored in that field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class LetterBoxDialogModule extends PresenterBinder<FirmwareSettingsDialog> {

    @Override
    public List<PresenterField<FirmwareSettingsDialog>> getPresenterFields() {
        List<PresenterField<FirmwareSettingsDialog>> fields = new ArrayList<PresenterField<FirmwareSettingsDialog>>(1);
        fields.add(new LetterBoxDialogPresenterBinding());
        return fields;
    }

    public class LetterBoxDialogPresenterBinding extends PresenterField<FirmwareSettingsDialog> {

        public LetterBoxDialogPresenterBinding() {
            // The field name here must match the field that bind assigns on the dialog.
            super("presenter", PresenterType.LOCAL, null, FirmwareSettingsPresenter.class);
        }

        @Override
        public void bind(FirmwareSettingsDialog component, MvpPresenter presenter) {
            // The cast expects providePresenter to have returned a FirmwareSettingsPresenter.
            component.presenter = (FirmwareSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirmwareSettingsDialog component) {
            return component.providePresenter();
        }
    }
}
