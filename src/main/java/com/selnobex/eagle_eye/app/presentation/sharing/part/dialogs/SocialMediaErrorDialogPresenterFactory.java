package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the error dialog's single presenter field so the presenter can be created, injected
 * and looked up by tag.
 */
public class SocialMediaErrorDialogPresenterFactory extends j<SocialMediaErrorDialog> {

    @Override
    public List<a_2<SocialMediaErrorDialog>> a() {
        List<a_2<SocialMediaErrorDialog>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new ErrorDialogPresenterField());
        return presenterFields;
    }

    public class ErrorDialogPresenterField extends a_2<SocialMediaErrorDialog> {
        public ErrorDialogPresenterField() {
            // "presenter" names the dialog field. That field is package-private so the setter
            // below can assign it from this package.
            super("presenter", b_2.LOCAL, null, ActionsPresenter.class);
        }

        @Override
        public void a(SocialMediaErrorDialog target, g_2 presenter) {
            // The cast holds only while createPresenter returns an ActionsPresenter.
            target.presenter = ((ActionsPresenter) presenter);
        }

        @Override
        public g_2<?> b(SocialMediaErrorDialog target) {
            return target.createPresenter();
        }

        @Override
        public String a(SocialMediaErrorDialog target) {
            return String.valueOf(target.getPresenterTag());
        }
    }
}
