/*
 * Tells the Moxy library how SettingsActivity gets its presenter. getPresenterFields returns a
 * list with exactly one field binder. That binder creates the presenter through the activity's
 * buildSettingsPresenter, and its bind method stores the presenter in the activity's presenter
 * field. The field is registered under the tag "presenter" as a LOCAL presenter with a null id and
 * the class SettingsPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SettingsPresenterBinder extends PresenterBinder<SettingsActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SettingsActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SettingsActivity>> presenterFieldBinders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<SettingsActivity>>(1);
        presenterFieldBinders.add(new SettingsPresenterFieldBinder());
        return presenterFieldBinders;
    }


    public class SettingsPresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField {

        public SettingsPresenterFieldBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SettingsPresenter.class);
        }


        public void setPresenter(SettingsActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy passes a presenter that is not a
            // SettingsPresenter.
            target.presenter = (SettingsPresenter) presenter;
        }


        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(SettingsActivity target) {
            // Creating the presenter reads the activity's intent extras, so the intent must carry
            // extras by the time Moxy asks for it.
            return target.buildSettingsPresenter();
        }


        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((SettingsActivity) target, presenter);
        }


        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((SettingsActivity) target);
        }
    }
}
