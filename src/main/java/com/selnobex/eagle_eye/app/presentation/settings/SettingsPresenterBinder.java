package com.selnobex.eagle_eye.app.presentation.settings;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one binder for SettingsActivity.presenter, hence a list capacity of 1.
 */
public class SettingsPresenterBinder extends j<SettingsActivity> {

    @Override
    public List<com.b.a.a.a_2<SettingsActivity>> a() {
        List<com.b.a.a.a_2<SettingsActivity>> presenterFieldBinders = new ArrayList<com.b.a.a.a_2<SettingsActivity>>(1);
        presenterFieldBinders.add(new SettingsPresenterFieldBinder());
        return presenterFieldBinders;
    }


    public class SettingsPresenterFieldBinder extends com.b.a.a.a_2 {

        public SettingsPresenterFieldBinder() {
            // The field is named "presenter", with LOCAL scope and no tag.
            super("presenter", com.b.a.a.b_2.LOCAL, null, SettingsPresenter.class);
        }


        public void setPresenter(SettingsActivity target, com.b.a.g_2 presenter) {
            target.presenter = (SettingsPresenter) presenter;
        }


        public com.b.a.g_2<?> getPresenter(SettingsActivity target) {
            // Builds the presenter from the activity's intent extras, so the type and bottom-panel
            // flag are fixed at creation.
            return target.buildSettingsPresenter();
        }


        @Override
        public void a(Object target, com.b.a.g_2 presenter) {
            setPresenter((SettingsActivity) target, presenter);
        }


        @Override
        public com.b.a.g_2 b(Object target) {
            return getPresenter((SettingsActivity) target);
        }
    }
}
