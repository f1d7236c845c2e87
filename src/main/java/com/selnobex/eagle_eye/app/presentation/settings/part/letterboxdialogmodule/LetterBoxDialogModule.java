package com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of FirmwareSettingsDialog; the list holds exactly one binding.
 */
public class LetterBoxDialogModule extends j<FirmwareSettingsDialog> {

    @Override
    public List<a_2<FirmwareSettingsDialog>> a() {
        List<a_2<FirmwareSettingsDialog>> fields = new ArrayList<a_2<FirmwareSettingsDialog>>(1);
        fields.add(new LetterBoxDialogPresenterBinding());
        return fields;
    }

    public class LetterBoxDialogPresenterBinding extends a_2<FirmwareSettingsDialog> {

        public LetterBoxDialogPresenterBinding() {
            // "presenter" must stay equal to the field name that a() assigns below.
            super("presenter", b_2.LOCAL, null, FirmwareSettingsPresenter.class);
        }

        @Override
        public void a(FirmwareSettingsDialog component, g_2 presenter) {
            // The cast assumes the registry passes back the presenter that b() created.
            component.presenter = (FirmwareSettingsPresenter) presenter;
        }

        @Override
        public g_2<?> b(FirmwareSettingsDialog component) {
            // Creation is left to the dialog, so its own arguments can shape the presenter.
            return component.providePresenter();
        }
    }
}
