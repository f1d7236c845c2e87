/*
 * Tells the MVP library how to fill SettingsToolbarHolder's presenter field, using one local
 * binding with no tag. The binding creates a new SettingsToolbarPresenter with no arguments and
 * stores it in that field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SettingsToolbarBinder extends PresenterBinder<SettingsToolbarHolder> {

    @Override
    public List<PresenterField<SettingsToolbarHolder>> getPresenterFields() {
        List<PresenterField<SettingsToolbarHolder>> fields = new ArrayList<PresenterField<SettingsToolbarHolder>>(1);
        fields.add(new SettingsToolbarPresenterBinding());
        return fields;
    }

    public class SettingsToolbarPresenterBinding extends PresenterField<SettingsToolbarHolder> {

        public SettingsToolbarPresenterBinding() {
            // The field name must match the holder's presenter field that bind assigns.
            super("presenter", PresenterType.LOCAL, null, (Class) SettingsToolbarPresenter.class);
        }

        @Override
        public void bind(SettingsToolbarHolder component, MvpPresenter presenter) {
            component.presenter = (SettingsToolbarPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsToolbarHolder component) {
            // The holder is ignored, and each call builds a fresh presenter.
            return new SettingsToolbarPresenter();
        }
    }
}
