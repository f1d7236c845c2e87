package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SettingsToolbarHolder.presenter; the list holds exactly one binding.
 */
public class SettingsToolbarBinder extends j<SettingsToolbarHolder> {

    @Override
    public List<a_2<SettingsToolbarHolder>> a() {
        List<a_2<SettingsToolbarHolder>> fields = new ArrayList<a_2<SettingsToolbarHolder>>(1);
        fields.add(new SettingsToolbarPresenterBinding());
        return fields;
    }

    public class SettingsToolbarPresenterBinding extends a_2<SettingsToolbarHolder> {

        public SettingsToolbarPresenterBinding() {
            super("presenter", b_2.LOCAL, null, SettingsToolbarPresenter.class);
        }

        @Override
        public void a(SettingsToolbarHolder component, g_2 presenter) {
            component.presenter = (SettingsToolbarPresenter) presenter;
        }

        @Override
        public g_2<?> b(SettingsToolbarHolder component) {
            // Builds a fresh presenter with no arguments; its fields come from injection.
            return new SettingsToolbarPresenter();
        }
    }
}
